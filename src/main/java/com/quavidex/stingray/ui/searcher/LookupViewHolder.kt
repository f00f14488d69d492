/*
 * Binds the lookup row: it places the phone into the lookup prompt text and runs the optional
 * callback when the row is tapped, so a null callback makes the tap do nothing.
 */
package com.quavidex.stingray.ui.searcher

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds
import com.webascender.callerid.R

class LookupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(context: Context, phone: String, callback: (() -> Unit)?) {
        itemView.findViewById<TextView>(ResourceIds.lookup_tv).text = context.getString(R.string.searcher_lookup_text, phone)
        itemView.findViewById<LinearLayout>(ResourceIds.lookup_layout).let { it.setOnClickListener { callback?.invoke() } }
    }
}
