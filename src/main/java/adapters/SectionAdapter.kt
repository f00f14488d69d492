package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps an adapter and puts a header row (the section layout, its title in textViewId on the
 * given background colour) before the wrapped item at each section's position.
 */
@Suppress("UNCHECKED_CAST")
class SectionAdapter(
    private val context: Context,
    private val backgroundColorRes: Int,
    private val sectionLayoutRes: Int,
    private val textViewId: Int,
    private val baseAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class Section(val firstPosition: Int, val title: CharSequence)

    private class SectionHolder(view: View) : RecyclerView.ViewHolder(view)

    private var sections: List<Section> = emptyList()

    fun setSections(sections: List<Section>) {
        this.sections = sections.sortedBy { it.firstPosition }
        notifyDataSetChanged()
    }

    private fun sectionAt(position: Int): Section? =
        sections.withIndex().firstOrNull { (index, section) -> section.firstPosition + index == position }?.value

    private fun basePosition(position: Int): Int =
        position - sections.withIndex().count { (index, section) -> section.firstPosition + index < position }

    override fun getItemCount(): Int = baseAdapter.itemCount + sections.size

    override fun getItemViewType(position: Int): Int =
        if (sectionAt(position) != null) SECTION_TYPE else baseAdapter.getItemViewType(basePosition(position)) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SECTION_TYPE) {
            val view = LayoutInflater.from(context).inflate(sectionLayoutRes, parent, false)
            view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
            return SectionHolder(view)
        }
        return baseAdapter.onCreateViewHolder(parent, viewType - 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sectionAt(position)
        if (section != null) {
            holder.itemView.findViewById<TextView>(textViewId).text = section.title
        } else {
            (baseAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, basePosition(position))
        }
    }

    private companion object {
        const val SECTION_TYPE = 0
    }
}
