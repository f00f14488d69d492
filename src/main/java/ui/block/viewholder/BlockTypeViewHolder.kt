/*
 * Section header row that shows the label for one block-list section: exact numbers or numbers
 * that begin with a prefix.
 */
package ui.block.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailSectionBinding
import com.quavidex.stingray.features.block.presentation.adapter.BlockListAdapter
import com.webascender.callerid.R

class BlockTypeViewHolder(
    private val binding: DetailSectionBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(type: BlockListAdapter.ItemType) {
        // The when must cover every ItemType because it is used as a value, so a new type won't
        // compile until it gets a label.
        val labelId = when (type) {
            BlockListAdapter.ItemType.NUMBERS -> R.string.blocking_phone_numbers
            BlockListAdapter.ItemType.STARTS_WITH -> R.string.numbers_that_begin_with
        }
        binding.sectionText.text = itemView.resources.getString(labelId)
    }
}
