// Stand-in for the view accessors the kotlin-android-extensions plugin generated for layout activity_dialer.
package kotlinx.android.synthetic.main.activity_dialer

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.webascender.callerid.R

val Activity.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)
