/*
 * Wraps CallLogViewHolder as a RecyclerView holder. On each bind it chooses call log or search
 * binding from the ListSection subtype and sets a click listener that passes that item to the
 * matching callback.
 */
package app.pelvotec.adapter

import androidx.recyclerview.widget.RecyclerView
import app.pelvotec.model.ListSection
import app.ui.binding.PelvoTecListItemBinding
import com.squareup.picasso.Picasso

class ListItemViewHolder(
    binding: PelvoTecListItemBinding,
    picasso: Picasso,
) : RecyclerView.ViewHolder(binding.root) {

    private val row = CallLogViewHolder(binding, picasso)

    fun bind(
        listItem: ListSection,
        onContactClick: ((ListSection.CallLogList) -> Unit)?,
        onNumberClick: ((ListSection.ContactList) -> Unit)?,
    ) {
        if (listItem is ListSection.CallLogList) {
            row.bind(listItem.callLogItem, listItem.displayType)
            // The listener is replaced on every bind, so a recycled view reports its current item.
            // A null callback makes the click do nothing.
            itemView.setOnClickListener { onContactClick?.invoke(listItem) }

        } else if (listItem is ListSection.ContactList) {
            row.bindSearchResult(listItem.contactRawItem)
            itemView.setOnClickListener { onNumberClick?.invoke(listItem) }
        }
    }
}
