/*
 * Holds the single status row and writes the given message into its statusText view on bind.
 */
package com.quavidex.stingray.ui.searcher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds

class StatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(text: String) {
        itemView.findViewById<TextView>(ResourceIds.statusText).text = text
    }
}
