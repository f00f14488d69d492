// Stand-in for the view accessors the kotlin-android-extensions plugin generated for layout fragment_dialer.
package kotlinx.android.synthetic.main.fragment_dialer

import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.webascender.callerid.R

val Fragment.phoneNumber: EditText
    get() = requireView().findViewById(R.id.phoneNumber)

val Fragment.searchRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.searchRecyclerView)

val Fragment.dialpadWrapper: FrameLayout
    get() = requireView().findViewById(R.id.dialpadWrapper)
