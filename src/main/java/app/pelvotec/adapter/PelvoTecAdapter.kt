/*
 * Supplies rows for a list of ListSection items, creating a ListItemViewHolder for each row and
 * passing it the current click callbacks at bind time. Callbacks set after rows are shown only
 * reach rows bound later. setItems replaces the whole list and rebinds every row.
 * createSectionHeader wraps this adapter in a SectionAdapter with one header at position 0.
 */
package app.pelvotec.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pelvotec.model.ListSection
import app.recyclerview.SectionAdapter
import app.ui.binding.PelvoTecListItemBinding
import com.squareup.picasso.Picasso
import com.webascender.callerid.R

class PelvoTecAdapter(
    private val picasso: Picasso,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onContactClick: ((ListSection.CallLogList) -> Unit)? = null
    private var onNumberClick: ((ListSection.ContactList) -> Unit)? = null

    private var items: List<ListSection> = emptyList()

    fun createSectionHeader(header: String): SectionAdapter<RecyclerView.ViewHolder> {
        val sections = mutableListOf<SectionAdapter.Section>().apply {
            add(SectionAdapter.Section(0, header))
        }
        return SectionAdapter<RecyclerView.ViewHolder>(
            context, R.color.white, R.layout.detail_section, R.id.section_text, this
        ).apply { setSections(sections) }
    }

    fun setClickListeners(
        onContactClick: ((ListSection.CallLogList) -> Unit)? = null,
        onNumberClick: ((ListSection.ContactList) -> Unit)? = null,
    ) {
        // Calling this with no arguments clears both callbacks.
        this.onContactClick = onContactClick
        this.onNumberClick = onNumberClick
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(pelvoTecList: List<ListSection>) {
        items = pelvoTecList
        // Refreshes every row, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a ListItemViewHolder;
        // viewType is ignored.
        val viewHolder = holder as ListItemViewHolder
        viewHolder.bind(items[position], onContactClick, onNumberClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ListItemViewHolder(
            PelvoTecListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            picasso
        )
    }
}
