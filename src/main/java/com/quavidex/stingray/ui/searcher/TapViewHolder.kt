/*
 * Binds a tap row whose only behavior is a click listener on its layout that invokes the required
 * tap callback, and bind must run for that listener to be attached.
 */
package com.quavidex.stingray.ui.searcher

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds

class TapViewHolder(itemView: View, private val tapCallback: () -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind() {
        itemView.findViewById<LinearLayout>(ResourceIds.tap_layout).let { it.setOnClickListener { tapCallback() } }
    }
}
