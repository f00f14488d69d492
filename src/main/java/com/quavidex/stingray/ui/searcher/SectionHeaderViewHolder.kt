/*
 * Binds a section header row by writing the given title into its section_text view.
 */
package com.quavidex.stingray.ui.searcher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds

class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(title: String) {
        // The view is looked up on every bind and is not cached.
        itemView.findViewById<TextView>(ResourceIds.section_text).text = title
    }
}
