/*
 * Wraps another RecyclerView adapter and places section header rows among its items. setSections
 * turns each Section's priority into an adapter position, and stores the sections in a sparse
 * array keyed by that position. Item ids, view types, creation and binding check that array first.
 * Any other position is mapped back to the wrapped adapter by subtracting the headers before it.
 * Headers use a built-in title/subtitle holder unless callbacks are set.
 */
package app.recyclerview

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.util.ViewUtils

class SectionAdapter<T : RecyclerView.ViewHolder>(
  private val context: Context,
  @ColorRes private val sectionColor: Int,
  @LayoutRes private val itemLayoutRes: Int,
  @IdRes private val textResId: Int,
  private val defaultAdapter: RecyclerView.Adapter<T>,
  @IdRes private val secondaryTextResId: Int? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the view types that sections declared, rebuilt by setSections. onCreateViewHolder treats
   * these as header types, so they must not match the wrapped adapter's types.
   */
  private var sectionViewTypes: List<Int?> = listOf()

  companion object Defaults

  /**
   * Interface for defining section adapter callbacks
   */
  interface SectionCallbacks {
    /**
     * Called when a view holder is created
     */
    fun createSectionViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Called when a view holder should be bound
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder, section: Section)
  }

  /**
   * Built-in header holder. subtitleView is null when no secondary text id was given.
   */
  private class SectionViewHolder(
    view: View,
    @IdRes textResourceId: Int,
    @IdRes secondaryTextResId: Int?
  ) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(textResourceId)
    val subtitleView: TextView? = secondaryTextResId?.let { view.findViewById(it) }
  }

  /**
   * Keyed by each header's adapter position. SparseArray keeps its keys ascending, and
   * toDefaultPosition relies on that order.
   */
  private val sections = SparseArray<Section>()

  /**
   * Defines a section metadata
   */
  class Section @JvmOverloads constructor(
    val priority: Int,
    val title: CharSequence,
    // If sectionViewType is specified, callbacks must be used
    val viewType: Int? = null,
    val subtitle: CharSequence? = null
  ) {
    // Set by setSections to the section's priority plus the number of sections sorted before it.
    var position: Int = 0
      internal set
  }

  /**
   * Used to configure the adapter with custom callbacks
   */
  var callbacks: SectionCallbacks? = null

  /**
   * Becomes false once the wrapped adapter reports zero items, which hides the headers too. It
   * starts true, so headers are counted before the first change notification.
   */
  private var nonEmpty = true

  init {
    defaultAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      private fun onItemRange(start: Int, count: Int) {
        nonEmpty = defaultAdapter.itemCount > 0
        notifyItemRangeChanged(start, count)
      }

      override fun onChanged() {
        nonEmpty = defaultAdapter.itemCount > 0
        notifyDataSetChanged()
      }

      // Range changes are forwarded as range changes. Inserts and removals go through onChanged
      // for a full refresh.
      override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onItemRange(positionStart, itemCount)
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
      override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    })
  }

  override fun getItemId(position: Int): Long {
    // Header ids count down from Int.MAX_VALUE by the header's index in the array: the first
    // header gets 2147483647, the second 2147483646.
    return if (isSectionPosition(position)) {
      //Set stable section ids
      Int.MAX_VALUE.toLong() - sections.indexOfKey(position)
    } else {
      defaultAdapter.getItemId(toDefaultPosition(position))
    }
  }

  override fun getItemViewType(position: Int): Int {
    val sectionViewType = sections[position]?.viewType
    return when {
      // A header reports its own viewType only when callbacks exist to create it. Otherwise
      // Int.MIN_VALUE selects the built-in holder.
      isSectionPosition(position) -> {
        when {
          callbacks != null && sectionViewType != null -> sectionViewType
          else -> Int.MIN_VALUE
        }
      }
      else -> defaultAdapter.getItemViewType(toDefaultPosition(position))
    }
  }

  override fun getItemCount(): Int = if (nonEmpty) defaultAdapter.itemCount + sections.size() else 0

  fun isSectionPosition(position: Int): Boolean = sections[position] != null

  /**
   * Subtracts one for each header at or before the position. With headers at 0 and 4, position 5
   * maps to item 3 and position 3 to item 2. A header position returns NO_POSITION.
   */
  private fun toDefaultPosition(sectionedPosition: Int): Int {
    if (isSectionPosition(sectionedPosition)) {
      return RecyclerView.NO_POSITION
    }
    val sectionCount = sections.size()

    var offset = 0
    for (i in 0 until sectionCount) {
      when (sections.valueAt(i).position <= sectionedPosition) {
        true -> --offset
        else -> break
      }
    }
    return sectionedPosition + offset
  }

  private fun compareSections(o1: Section, o2: Section): Int {
    return o1.priority - o2.priority
  }

  /**
   * Holders are recycled between headers, so the background, drawables, text and subtitle
   * visibility are all set again each time.
   */
  private fun bindSectionView(holder: SectionViewHolder, position: Int, context: Context) {
    holder.titleView.setBackgroundColor(ViewUtils.getColor(context, sectionColor))
    // reset compound drawables on reuse
    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    holder.titleView.text = sections[position].title

    // subtitle is not always used, reset it on reuse
    holder.subtitleView?.apply {
      if (sections[position].subtitle != null) {
        isVisible = true
        setBackgroundColor(ViewUtils.getColor(context, sectionColor))
        // reset compound drawables on reuse
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        text = sections[position].subtitle
      } else {
        isVisible = false
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Headers go to callbacks.bindViewHolder when callbacks are set. Otherwise the built-in binder
    // casts the holder, assuming onCreateViewHolder made a SectionViewHolder.
    if (isSectionPosition(position)) {
      // Bind section item view holder
      callbacks?.apply {
        this.bindViewHolder(holder, sections[position])
      } ?: bindSectionView(holder as SectionViewHolder, position, context)
    } else {
      // Bind section content item view holder
      defaultAdapter.onBindViewHolder(holder as T, toDefaultPosition(position))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Int.MIN_VALUE or any declared section view type yields a header holder, taken from callbacks
    // if set, else inflated from itemLayoutRes. All other types are created by the wrapped
    // adapter.
    return if (viewType != Int.MIN_VALUE && !sectionViewTypes.contains(viewType)) {
      // Create item view holder
      defaultAdapter.onCreateViewHolder(parent, viewType)
    } else {
      // Create section view holder
      callbacks?.run {
        this.createSectionViewHolder(parent, viewType)
      } ?: SectionViewHolder(
        view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false),
        textResourceId = textResId, secondaryTextResId = secondaryTextResId
      )
    }
  }

  /**
   * Replaces all headers. A priority is the wrapped-adapter position the header appears before:
   * priorities 0 and 3 give header positions 0 and 4, with items 0 to 2 between them. Equal
   * priorities give adjacent headers.
   */
  fun setSections(newSections: List<Section>) {
    this.sections.clear()

    // Sorting a copy leaves the caller's list order unchanged, though the same Section objects get
    // their position set.
    val sectionsCopy = ArrayList(newSections)
    // Sort sections
    sectionsCopy.sortWith(Comparator(this::compareSections))

    var offset = 0
    sectionsCopy.forEach { section ->
      section.position = section.priority + offset
      this.sections.append(section.position, section)

      offset++
    }

    sectionViewTypes = sectionsCopy.mapNotNull { it.viewType }

    notifyDataSetChanged()
  }
}
