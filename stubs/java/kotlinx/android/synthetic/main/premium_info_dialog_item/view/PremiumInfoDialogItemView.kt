// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout premium_info_dialog_item (the compiler plugin is gone from Kotlin 2).
package kotlinx.android.synthetic.main.premium_info_dialog_item.view

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.webascender.callerid.R

val View.menuItemLabel: TextView get() = findViewById(R.id.menuItemLabel)
val View.menuItemToggle: CompoundButton get() = findViewById(R.id.menuItemToggle)
val View.menuItemContainer: View get() = findViewById(R.id.menuItemContainer)
