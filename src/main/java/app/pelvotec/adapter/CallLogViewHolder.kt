/*
 * Binds one reusable list row either from a call log entry or from a contact search result. The
 * two text lines, the initial label and the image view are shared by both paths, and each bind
 * rewrites all of them, so a recycled row keeps nothing from the item it showed before. bind picks
 * its texts from the display type and hands the image to loadLogItemImage from the base class.
 * bindSearchResult shows a photo when one exists and otherwise the name's initial on a plain
 * avatar background.
 */
package app.pelvotec.adapter

import app.identity.displayName
import app.identity.formatPrimaryAddress
import app.notification.BaseLogItemView
import app.ui.binding.PelvoTecListItemBinding
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.ContactInfo
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.TextUtils2
import com.quavidex.stingray.util.UiUtils
import com.squareup.picasso.Picasso
import com.webascender.callerid.R

class CallLogViewHolder(
    private val binding: PelvoTecListItemBinding,
    private val picasso: Picasso,
) : BaseLogItemView() {

    /**
     * Picks the bottom line text by display type. Multi-contact rows show the identity's display
     * name, unidentified rows show a location string built from the primary address, and every
     * other type shows the formatted phone number.
     */
    private fun formatTitle(item: CallLogItem, type: CallLogDisplayType): String {
        return when {
            type == CallLogDisplayType.MULTI_CONTACT -> item.identityData.displayName
            type == CallLogDisplayType.UNIDENTIFIED -> UiUtils.formatLocationString(
                binding.root.resources,
                item.identityData.formatPrimaryAddress()
            )
            else -> PhoneNumberFormatter2.formatPhoneNumberForUI(item.phone)
        }
    }

    private fun bindAvatar(photoUri: String, name: String) {
        // Cleared first so a recycled row does not show the previous image while the new one
        // loads.
        binding.itemImage.setImageDrawable(null)
        if (TextUtils2.isNotEmpty(photoUri)) {
            UiUtils.loadImage(photoUri, binding.itemImage, R.dimen.call_log_image_dp)
            // A photo is present, so the initial is blanked and does not sit over the image.
            binding.identity.text = ""
        } else {
            binding.itemImage.setImageResource(R.drawable.avatar_identified_bg_40)
            binding.identity.text = JsonUtils.getInitial(name)
        }
    }

    fun bind(filteredItem: CallLogItem, callLogDisplayType: CallLogDisplayType) {
        binding.infoBottom.text = formatTitle(filteredItem, callLogDisplayType)
        binding.infoTop.text = getLogItemDisplayName(binding.root.resources, filteredItem, callLogDisplayType)

        // Saved or identified entries without a photo show the name's initial instead
        val served = callLogDisplayType == CallLogDisplayType.SAVED_CONTACT
                && filteredItem.identityData.photoUri.isEmpty()
        val spammer = callLogDisplayType == CallLogDisplayType.IDENTIFIED
                && filteredItem.identityData.photoUri.isEmpty()

        if (served || spammer) {
            // An empty name becomes "#" before its initial is taken.
            val name = filteredItem.identityData.name.ifEmpty { "#" }
            binding.identity.text = JsonUtils.getInitial(name)
        } else {
            binding.identity.text = ""
        }

        // Cleared before loading, as in bindAvatar, so a recycled row does not keep the previous
        // image.
        binding.itemImage.setImageDrawable(null)
        loadLogItemImage(binding.itemImage, filteredItem, callLogDisplayType, picasso)
    }

    fun bindSearchResult(item: ContactInfo) {
        binding.infoTop.text = item.displayName
        val photo = item.photo
        bindAvatar(photo, item.displayName)
        // With no numbers, infoBottom is cleared. With 3 numbers, it shows
        // x_numbers filled with 3.
        if (item.contactNumbers.size == 1) {
            // A single number is shown formatted rather than as a count.
            binding.infoBottom.text = PhoneNumberFormatter2.formatPhoneNumberForUI(item.contactNumbers[0])
        } else if (item.contactNumbers.size > 1) {
            binding.infoBottom.text =
                binding.root.resources.getString(R.string.x_numbers, item.contactNumbers.size)
        } else {
            binding.infoBottom.text = ""
        }
    }
}
