/*
 * Shows blocked numbers in a RecyclerView as a prefix section and a whole-number section, each
 * with a header row only when it has entries, plus a contacts toggle right after the prefix
 * header. setItems sorts prefix entries first, and every position, view-type and count helper
 * recomputes the layout from the current per-type counts. Taps on number rows go out through a
 * subject that callers subscribe to via getOnClickObservable.
 */
package com.quavidex.stingray.features.block.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BlockListItemBinding
import app.ui.binding.BlockingAllowContactsBinding
import app.ui.binding.DetailSectionBinding
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.BlockedContactItem
import com.quavidex.stingray.util.Constants.BlackWhiteListNumberTypeGet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.block.viewholder.BlockTypeViewHolder
import ui.block.viewholder.ContactBlockViewHolder
import ui.block.viewholder.SwitchViewHolder

class BlockListAdapter(
  premiumManager: PremiumManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Null until setItems runs; each count and presence helper treats null as empty.
   */
  private var blockedContacts: List<BlockedContactItem>? = null
  private var onCheckedChange: ((Boolean) -> Boolean)? = null
  private var contactsSettingEnabled: Boolean = false
  /**
   * Read once when the adapter is built, then handed to every number row's view holder.
   */
  private val premiumEnabled = premiumManager.isPremium

  private val onClickSubject =
      PublishSubject.create<BlockedContactItem>()

  fun setItems(items: List<BlockedContactItem>?) {
    // Starts-with entries first
    blockedContacts = items?.sortedBy { it.type != BlackWhiteListNumberTypeGet.BEGINS_WITH_TYPE.type }
    notifyDataSetChanged()
  }

  fun setContactsSettingEnabled(enabled: Boolean) {
    contactsSettingEnabled = enabled
    notifyDataSetChanged()
  }

  enum class ViewType {
    NUMBERS_HEADER,
    STARTS_WITH_HEADER,
    NUMBER,
    CONTACTS_SETTING
  }

  enum class ItemType {
    STARTS_WITH,
    NUMBERS
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val viewHolder = when {

      viewType == ViewType.NUMBERS_HEADER.ordinal ||
          viewType == ViewType.STARTS_WITH_HEADER.ordinal -> {
        val binding =
            DetailSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        BlockTypeViewHolder(binding)
      }

      viewType == ViewType.CONTACTS_SETTING.ordinal -> {
        val binding =
            BlockingAllowContactsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        SwitchViewHolder(binding)
      }

      viewType == ViewType.NUMBER.ordinal -> {
        val binding =
            BlockListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ContactBlockViewHolder(binding, premiumEnabled)
      }

      else -> throw IllegalStateException("Shouldn't be here")
    }

    return viewHolder
  }

  /**
   * With 2 prefix and 3 whole-number items the rows are: 0 prefix header, 1 toggle, 2-3 prefix
   * numbers, 4 numbers header (the fallback below), 5-7 whole numbers; with no prefix items, 0 is
   * the numbers header and whole numbers start at 1.
   */
  override fun getItemViewType(position: Int): Int {
    // Position contains data only within NUMBER and STARTS_WITH header positions. Otherwise
    // it is either a header or contacts toggle item.
    if (position == 0) {
      if (hasStartsWithItem()) {
        return ViewType.STARTS_WITH_HEADER.ordinal
      } else if (hasFullNumberItem()) {
        return ViewType.NUMBERS_HEADER.ordinal
      }
    } else if (position == 1) {
      if (hasStartsWithItem()) {
        return ViewType.CONTACTS_SETTING.ordinal
      } else if (hasFullNumberItem()) {
        return ViewType.NUMBER.ordinal
      }
    } else if ((position >= getNumbersHeaderPosition() &&
            position < (getNumbersHeaderPosition() + countFullNumberItems())) ||
        (position >= getStartsWithHeaderPosition() &&
            position < (getStartsWithHeaderPosition() + countStartsWithItems()))) {
      return ViewType.NUMBER.ordinal
    }

    return ViewType.NUMBERS_HEADER.ordinal
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Each branch runs only for its holder type. A header is labelled STARTS_WITH at position 0
    // when prefix items exist (2 - 2 = 0); with none, the check compares against -3, so every
    // header is NUMBERS.
    holder.takeIf { it is ContactBlockViewHolder }?.let {
      blockedContacts?.let { items ->
        val item = items[toListIndex(position)]
        val viewHolder = holder as ContactBlockViewHolder
        viewHolder.bind(item) { onItemClick(item, it) }
      }
    }?: holder.takeIf { it is BlockTypeViewHolder }?.let {
      (holder as BlockTypeViewHolder).bind(
          if (position == getStartsWithHeaderPosition() - 2)
            ItemType.STARTS_WITH
          else
            ItemType.NUMBERS)
    } ?: holder.takeIf { it is SwitchViewHolder }?.let {
      (holder as SwitchViewHolder).bind(contactsSettingEnabled, onCheckedChange)
    }
  }

  private fun onItemClick(item: BlockedContactItem, view: View) {
    // The tapped view is disabled before the item is emitted; this adapter never re-enables it.
    view.isEnabled = false
    onClickSubject.onNext(item)
  }

  fun getOnClickObservable(): Observable<BlockedContactItem> {
    // hide() stops callers from pushing items into the subject; a PublishSubject delivers only
    // taps made after subscribing.
    return onClickSubject.hide()
  }

  override fun getItemCount(): Int {
    val itemsSize = blockedContacts?.size ?: 0
    // The starts-with section also holds the contacts setting row
    val blockedTypesSize = (if (hasStartsWithItem()) 2 else 0) + (if (hasFullNumberItem()) 1 else 0)
    return itemsSize + blockedTypesSize
  }

  fun setOnCheckedChangeListener(listener: ((Boolean) -> Boolean)?) {
    // No notifyDataSetChanged here, so a new listener reaches the toggle only on its next bind.
    onCheckedChange = listener
  }

  /**
   * Gives the first whole-number row, one past its header: 2 prefix items give 2 + 2 + 1 = 5, none
   * give 1.
   */
  private fun getNumbersHeaderPosition() =
      (if (countStartsWithItems() != 0) countStartsWithItems() + 2 else 0) + 1

  /**
   * Likewise the first prefix row; -1 when there are none keeps the prefix ranges empty.
   */
  private fun getStartsWithHeaderPosition() = if (hasStartsWithItem()) 2 else -1

  private fun countFullNumberItems() =
    blockedContacts?.count { it.type == BlackWhiteListNumberTypeGet.FULL_NUMBER_TYPE.type }
        ?: 0

  private fun countStartsWithItems() =
    blockedContacts?.count { it.type == BlackWhiteListNumberTypeGet.BEGINS_WITH_TYPE.type }
        ?: 0

  private fun hasFullNumberItem() =
    blockedContacts?.firstOrNull { item ->
      item.type == BlackWhiteListNumberTypeGet.FULL_NUMBER_TYPE.type
    } != null

  private fun hasStartsWithItem() =
    blockedContacts?.firstOrNull { item ->
      item.type == BlackWhiteListNumberTypeGet.BEGINS_WITH_TYPE.type
    } != null

  /**
   * With 2 prefix items, position 3 maps to 3 - 2 = 1 and position 5 maps to 5 - 5 + 2 = 2, the
   * first whole number.
   */
  private fun toListIndex(position: Int): Int {
    return if(position >= getStartsWithHeaderPosition() &&
      position < getStartsWithHeaderPosition() + countStartsWithItems()) {
      position - getStartsWithHeaderPosition()
    } else {
      position - getNumbersHeaderPosition() + countStartsWithItems()
    }
  }
}
