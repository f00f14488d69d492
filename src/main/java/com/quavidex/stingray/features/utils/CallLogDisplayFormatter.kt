/*
 * Decides how a call log row looks from a CallLogItem and its CallLogDisplayType: the avatar
 * drawable or photo, initials text, phone label and display name. Avatars check blocked status
 * first, then a premium gate. The gate hides identities for non-premium users on calls after the
 * paywall start. The first-launch timestamp from ClientPreferences decides whether raw numbers may
 * be shown. The methods share no state, so callers can combine them per row in any order.
 */
package com.quavidex.stingray.features.utils

import android.content.Context

import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.util.UiUtils as BlockStatusUtils
import com.quavidex.stingray.util.JsonUtils as NameUtils
import com.quavidex.stingray.util.PhoneNumberFormatter2 as PhoneNumberFormatter
import com.quavidex.stingray.util.StringUtils
import com.quavidex.stingray.util.UriUtils
import com.webascender.callerid.R

class CallLogDisplayFormatter(
        private val context: Context,
        private val premiumManager: PremiumManager,
    private val userSharedPreferences: ClientPreferences) {


    /**
     * Only BUSINESS entities get the business avatar; every other entity type falls back to the
     * generic identified background.
     */
    fun getAvatarResId(identityData: IdentityData): Int {
        return if (identityData.entityType === EntityType.BUSINESS) {
            R.drawable.call_log_avatar_business
        } else {
            R.drawable.avatar_identified_bg_40
        }
    }

    /**
     * A null return means the photo URI was handed to loadImage and the caller's image loader owns
     * the avatar; every other path returns a drawable id.
     */
    fun getAvatarResource(callLogItem: CallLogItem, type: CallLogDisplayType, loadImage : (uri: String) -> Unit): Int? {
        // Checked first, so a blocked call never shows a premium placeholder or a contact photo.
        if (BlockStatusUtils.isBlocked(callLogItem.blockStatus)) {
            return R.drawable.avatar_blocked_40
        }
        // All three conditions must hold, and the timestamp test is strict; with a paywall start
        // of 1000, a call at 1000 is not gated but one at 1001 is.
        if (!premiumManager.isPremiumUser() && callLogItem.timestamp > premiumManager.getPaywallStartTimestamp() &&
            premiumManager.hasPremiumIdentity(callLogItem.identityData,callLogItem.reputationDataItem)) {
            return R.drawable.avatar_premium_40
        }
        return when (type) {
            CallLogDisplayType.PRIVATE -> R.drawable.avatar_table_private
            CallLogDisplayType.VOICEMAIL -> R.drawable.avatar_voicemail_40
            CallLogDisplayType.SAVED_CONTACT,
            CallLogDisplayType.MULTI_CONTACT,
            CallLogDisplayType.IDENTIFIED -> when {
                StringUtils.isNotEmpty(callLogItem.identityData.photoUri) -> {
                    val uri = callLogItem.identityData.photoUri
                    // An invalid URI falls back to the entity avatar instead of reaching
                    // loadImage.
                    if (UriUtils.isValid(uri)) {
                        loadImage(callLogItem.identityData.photoUri)
                        // Returns from getAvatarResource itself, skipping the outer when's value.
                        return null
                    } else {
                        getAvatarResId(callLogItem.identityData)
                    }
                }
                else -> getAvatarResId(callLogItem.identityData)
            }
            CallLogDisplayType.NAME_AVAILABLE -> R.drawable.avatar_identified_40
            CallLogDisplayType.SPAM -> R.drawable.avatar_spam_40
            CallLogDisplayType.FRAUD -> R.drawable.avatar_table_fraud
            CallLogDisplayType.SCREENED -> R.drawable.avatar_table_screened
            CallLogDisplayType.UNIDENTIFIED -> R.drawable.avatar_unknown_40
        }
    }

    fun getSecondaryText(callLogItem: CallLogItem, type: CallLogDisplayType): String? {
        // && binds tighter than ||, so this reads as (IDENTIFIED and not business) or
        // SAVED_CONTACT, then not blocked; an identified business gets null, a saved-contact
        // business gets initials.
        return if ((type === CallLogDisplayType.IDENTIFIED
                        && callLogItem.identityData.entityType !== EntityType.BUSINESS || type === CallLogDisplayType.SAVED_CONTACT)
                && !BlockStatusUtils.isBlocked(callLogItem.blockStatus)) {
            // Initials only stand in when there is no photo to show.
            if (callLogItem.identityData.photoUri.isEmpty()) NameUtils.getInitials(callLogItem.identityData.name) else null
        } else null
    }

    fun formatPhoneLabel(callLogItem: CallLogItem) : String {
        // A call identified from contacts always gets its number; for other calls the timestamp
        // must be strictly after first launch, otherwise the label is empty.
        return if (callLogItem.timestamp > userSharedPreferences.getFirstLaunchTimestamp()
                || callLogItem.identityData.identitySource === IdentitySource.CONTACT) {

            PhoneNumberFormatter.format(callLogItem.phone)

        } else {
            ""
        }
    }

    fun getDisplayName(callLogItem: CallLogItem, type: CallLogDisplayType): String {
        // Same gate as getAvatarResource, so the name and the avatar agree on which rows are
        // hidden.
        if (!premiumManager.isPremiumUser() && callLogItem.timestamp > premiumManager.getPaywallStartTimestamp() &&
            premiumManager.hasPremiumIdentity(callLogItem.identityData,callLogItem.reputationDataItem)) {
            return context.getString(R.string.premium_name_available)
        }
        return when (type) {
            CallLogDisplayType.PRIVATE -> context.getString(R.string.private_number)
            CallLogDisplayType.VOICEMAIL -> context.getString(R.string.voicemail)
            CallLogDisplayType.SAVED_CONTACT,
            CallLogDisplayType.MULTI_CONTACT -> callLogItem.identityData.name
            CallLogDisplayType.IDENTIFIED,
            CallLogDisplayType.NAME_AVAILABLE,
            CallLogDisplayType.SPAM,
            CallLogDisplayType.FRAUD,
            CallLogDisplayType.SCREENED -> {
                val name = callLogItem.identityData.name
                // An identified-style row with an empty name shows the no-name text instead of a
                // blank.
                if (name.isEmpty()) context.getString(R.string.premium_no_name_available) else name
            }
            else ->
                if (callLogItem.timestamp < userSharedPreferences.getFirstLaunchTimestamp()) {
                    // Reached only for UNIDENTIFIED, the one value not listed above; calls before
                    // first launch show the formatted number, calls at or after it show the
                    // no-name text.
                    PhoneNumberFormatter.format(callLogItem.phone)
                } else {
                    context.getString(R.string.premium_no_name_available)
                }
        }
    }

}
