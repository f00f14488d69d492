/*
 * Fills one list row: the name becomes both the icon's content description and the title text. A
 * tap on the row layout runs the optional action, and a null action makes the tap do nothing.
 */
package ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavidex.stingray.ResourceIds

class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    fun bind(name: String, action: (() -> Unit)?) {
        itemView.findViewById<ImageView>(ResourceIds.itemIcon).contentDescription = name
        itemView.findViewById<TextView>(ResourceIds.itemTitle).text = name
        // Each bind replaces the listener, so a recycled row never keeps the action from its
        // previous item.
        itemView.findViewById<LinearLayout>(ResourceIds.itemLayout).setOnClickListener { invokeAction(action, it) }
    }

    private fun invokeAction(action: (() -> Unit)?, view: android.view.View) {
        action?.invoke()
    }
}
