/*
 * Recycler row for one blocked entry. A prefix entry shows the prefix icon and a "starts with"
 * title and hides the subtitle. An exact number shows the formatted number, with a subtitle chosen
 * in order: several blocked names, then a saved contact's name and photo, then reputation text.
 * The remove button and item must be set through bind before anything is drawn, since the helpers
 * read the lateinit item.
 */
package ui.block.viewholder

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BlockListItemBinding
import com.google.common.base.Joiner
import com.quavidex.stingray.model.BlockedContactItem
import com.quavidex.stingray.model.ContactInfoItem
import com.quavidex.stingray.model.ReputationType
import com.quavidex.stingray.util.Constants.BlackWhiteListNumberTypeGet
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.TextUtils2
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R

class ContactBlockViewHolder(
    private val binding: BlockListItemBinding,
    private val showUnidentified: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in bind before bindBlockedContact reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blockedContactItem: BlockedContactItem

    private fun showNameWithImage(name: String, imageUrl: String?) {
        // Without an image URL, the generic identified icon is shown. The name subtitle is always
        // visible here.
        if (TextUtils2.isNotEmpty(imageUrl)) {
            UiUtils.loadImage(imageUrl, binding.icon, R.dimen.small_list_image_dp)
        } else {
            binding.icon.setImageResource(R.drawable.ic_identified_24)
        }
        binding.subtitle.text = name
        binding.subtitle.visibility = View.VISIBLE
    }

    /**
     * Each branch sets the icon, the subtitle text and its visibility, so a recycled row keeps
     * nothing from the item it showed before.
     */
    private fun showIcon(@DrawableRes icon: Int, text: String, visibility: Int) {
        binding.icon.setImageResource(icon)
        binding.subtitle.text = text
        binding.subtitle.visibility = visibility
    }

    private fun bindReputation(contactInfoItem: ContactInfoItem) {
        val reputationDataItem = contactInfoItem.reputationDataItem
        val name = contactInfoItem.identityName
        when (reputationDataItem.reputationType) {
            // For fraud, a known identity name takes priority over the generic flagged-as-fraud
            // text. Both use the fraud icon.
            ReputationType.FRAUD -> if (TextUtils2.isNotEmpty(name)) {
                showIcon(R.drawable.ic_table_fraud_small, name!!, View.VISIBLE)
            } else {
                val fraudText = binding.title.context.getString(R.string.flagged_as_fraud)
                showIcon(R.drawable.ic_table_fraud_small, fraudText, View.VISIBLE)
            }
            ReputationType.SPAM -> {
                // The reputation item's number field fills the flagged_as format argument when no
                // name is available.
                val spamCategory = reputationDataItem.number
                if (TextUtils2.isNotEmpty(name)) {
                    // Priority is name, then that field, then the generic flagged text, all with
                    // the spam icon.
                    showIcon(R.drawable.ic_spam_24, name!!, View.VISIBLE)
                } else if (TextUtils2.isNotEmpty(spamCategory)) {
                    val scamText =
                        binding.title.context.getString(R.string.flagged_as, spamCategory)
                    showIcon(R.drawable.ic_spam_24, scamText, View.VISIBLE)
                } else {
                    val spamText = binding.title.context.getString(R.string.flagged_by_hiya)
                    showIcon(R.drawable.ic_spam_24, spamText, View.VISIBLE)
                }
            }
            else -> if (TextUtils2.isNotEmpty(name) &&
                (contactInfoItem.isSavedContact || showUnidentified)
            ) {
                showNameWithImage(name!!, contactInfoItem.photoUriString)
            } else {
                showIcon(R.drawable.ic_unknown_24, "", View.GONE)
            }
        }
    }

    private fun bindBlockedContact() {
        val type = BlackWhiteListNumberTypeGet.BEGINS_WITH_TYPE.type
        // The prefix type constant is the subject of the when, so the first branch matches only
        // items whose type equals it.
        when (type) {
            blockedContactItem.type -> {
                binding.icon.setImageResource(R.drawable.ic_prefix_24)
                binding.title.text =
                    itemView.resources.getString(R.string.starts_with_block_list, blockedContactItem.parsedPhone)
                // The subtitle is only hidden here; its old text is left as it was.
                binding.subtitle.visibility = View.GONE
            }
            else -> {
                val formattedPhone = PhoneNumberFormatter2.format(blockedContactItem.parsedPhone)
                binding.title.text = formattedPhone
                val blockedItemNames = blockedContactItem.blockedItemNames
                val contact = blockedContactItem.contactInfoItem
                val imageUrl = contact.photoUriString
                when {
                    // More than one blocked name is shown as a comma-joined list: names A and B
                    // give "A, B". A single name falls through to the later checks.
                    blockedItemNames != null && blockedItemNames.size > 1 -> {
                        val allNames = Joiner.on(", ").join(blockedItemNames)
                        showIcon(R.drawable.ic_multiple_24, allNames, View.VISIBLE)
                    }
                    // A saved contact with a non-empty name wins over reputation text.
                    contact.isSavedContact && TextUtils2.isNotEmpty(contact.identityName) -> showNameWithImage(contact.identityName!!, imageUrl)
                    else -> bindReputation(contact)
                }
            }
        }
    }

    fun bind(blockedContactItem: BlockedContactItem, removeCallback: View.OnClickListener) {
        this.blockedContactItem = blockedContactItem
        // Enabled on every bind, so a disabled state from a previously bound item does not carry
        // over.
        binding.removeButton.isEnabled = true
        binding.removeButton.setOnClickListener(removeCallback)
        bindBlockedContact()
    }
}
