/*
 * Fills one grid row with caller tiles split into a businesses section and a people section.
 * render rebuilds the row from scratch on each call: it clears both containers, inflates one tile
 * per item into the matching container, then shows each section and its header only when that
 * section got tiles. A tile shows a loaded image when one is given. It falls back to initials over
 * a background drawable when there is no image or the load fails.
 */
package com.quavidex.stingray.features.callLogs.presentation.adapter

import android.view.LayoutInflater
import com.quavidex.stingray.manager.CallerGridManager.CallerGridItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.UiUtils
import com.quavidex.stingray.util.ViewUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.webascender.callerid.R
import app.ui.binding.CallerGridItemBinding
import app.ui.binding.CallerGridViewBinding

class CallerGridView(
    private val binding: CallerGridViewBinding,
    private val picasso: Picasso,
    private val onItemClick: ((item: CallerGridItem) -> Unit)?
) {

    fun render(callerGridItems: List<CallerGridItem>) = binding.run {
        val context = root.context
        peopleHeader.sectionText.text = context.getString(R.string.callergrid_people)
        businessesHeader.sectionText.text = context.getString(R.string.callergrid_businesses)
        bottomHeader.sectionText.text = context.getString(R.string.landing_call_log_tab_title)

        // Clearing first stops a recycled row from stacking tiles from an earlier bind on top of
        // the new ones.
        businessesContainer.removeAllViews()
        peopleContainer.removeAllViews()
        callerGridItems.forEach { item ->
            val container = if (item.entityType == EntityType.BUSINESS) businessesContainer else peopleContainer
            // Inflating with attach set to true adds the tile to the container at once, which is
            // what the childCount checks below count.
            val itemBinding = CallerGridItemBinding.inflate(LayoutInflater.from(context), container, true)
            bindGridItem(itemBinding, item)
        }
        ViewUtils.setVisible(businessesContainer, businessesContainer.childCount != 0)
        ViewUtils.setVisible(businessesHeader.rootView, businessesContainer.childCount != 0)

        ViewUtils.setVisible(peopleContainer, peopleContainer.childCount != 0)
        ViewUtils.setVisible(peopleHeader.rootView, peopleContainer.childCount != 0)

        // The bottom header shows if either section has tiles, so an empty list hides all three
        // headers and both containers.
        ViewUtils.setVisible(bottomHeader.rootView, peopleContainer.childCount != 0 || businessesContainer.childCount != 0)
    }

    private fun bindGridItem(binding: CallerGridItemBinding, item: CallerGridItem) {
        // With an image, initials are hidden and the border is shown up front. onError later
        // switches the tile to initials, so a failed load ends up looking the same as having no
        // image.
        item.image?.let {
            ViewUtils.setVisible(binding.nameInitials, false)
            ViewUtils.setVisible(binding.imageBorder, true)
            UiUtils.loadImage(
                it,
                binding.image,
                R.dimen.call_setting_item_height,
                picasso,
                object : Callback {
                    override fun onSuccess() = Unit
                    override fun onError(e: Exception) {
                        bindInitials(binding, item)
                    }
                }
            )
        } ?: bindInitials(binding, item)

        binding.name.text = item.name
        binding.root.setOnClickListener { onItemClick?.invoke(item) }
    }

    private fun bindInitials(binding: CallerGridItemBinding, item: CallerGridItem) {
        ViewUtils.setVisible(binding.imageBorder, false)
        ViewUtils.setVisible(binding.nameInitials, true)
        binding.nameInitials.text = JsonUtils.getInitials(item.name)
        binding.image.setImageResource(R.drawable.caller_grid_item_bg)
    }
}
