/*
 * Fills one lookup-history row: its description line, avatar and title. All three are chosen from
 * the history entry and from a CallLogDisplayType that the adapter has already resolved. The
 * description comes from the inherited buildDescription, which is given an IdentityData assembled
 * from the entry. The class holds the row view and looks up each child view by id on every bind.
 */
package com.quavidex.stingray.ui.lookup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.notification.CallerIdProcessor
import com.google.common.collect.ImmutableSet
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.model.LineTypeItem
import com.quavidex.stingray.model.LookupHistoryEntry
import com.quavidex.stingray.ui.CallLogDisplayType
import com.webascender.callerid.R

class LookupHistoryItemView(private val view: View) : CallerIdProcessor() {

    fun bind(lookupHistoryEntry: LookupHistoryEntry, callLogDisplayType: CallLogDisplayType) {
        bindDescription(lookupHistoryEntry, callLogDisplayType)
        bindAvatar(lookupHistoryEntry, callLogDisplayType)
        bindNameVisibility(lookupHistoryEntry, callLogDisplayType)
    }

    private fun bindDescription(lookupHistoryEntry: LookupHistoryEntry, callLogDisplayType: CallLogDisplayType) {
        // Only the name and entity type come from the entry; the address list, line type and
        // shared identities are empty, and the source is fixed to API.
        val identityData = IdentityData.empty()
            .setName(lookupHistoryEntry.name)
            .setAddressComponents(emptyList())
            .setIdentitySource(IdentitySource.API)
            .setKind(lookupHistoryEntry.entityType)
            .setLineTypeItem(LineTypeItem.empty().build())
            .setSharedIdentities(ImmutableSet.of())
            .build()
        val description = buildDescription(view.resources, callLogDisplayType, lookupHistoryEntry.phoneNumber, identityData)
        view.findViewById<TextView>(ResourceIds.description).text = description
    }

    private fun bindAvatar(lookupHistoryEntry: LookupHistoryEntry, callLogDisplayType: CallLogDisplayType) {
        // The unknown avatar stays for any display type not listed below, and for IDENTIFIED when
        // the name is empty.
        var avatarResId = R.drawable.avatar_unknown_40
        when (callLogDisplayType) {
            CallLogDisplayType.IDENTIFIED ->
                if (lookupHistoryEntry.name.isNotEmpty()) {
                    // For example, an IDENTIFIED BUSINESS entry with a name gets the business
                    // avatar, and the same entry with an empty name keeps the unknown one.
                    avatarResId = when (lookupHistoryEntry.entityType) {
                        EntityType.BUSINESS -> R.drawable.avatar_table_business
                        else -> R.drawable.avatar_identified_40
                    }
                }
            CallLogDisplayType.NAME_AVAILABLE -> avatarResId = R.drawable.avatar_identified_40
            CallLogDisplayType.SPAM -> avatarResId = R.drawable.avatar_spam_40
            CallLogDisplayType.FRAUD -> avatarResId = R.drawable.avatar_table_fraud
            else -> {}
        }
        view.findViewById<ImageView>(ResourceIds.avatar).setImageResource(avatarResId)
    }

    private fun bindNameVisibility(lookupHistoryEntry: LookupHistoryEntry, callLogDisplayType: CallLogDisplayType) {
        // The premium icon and title visibility are reset on every bind, so a recycled row does
        // not keep the previous entry's state.
        view.findViewById<ImageView>(ResourceIds.premiumIcon).visibility = View.GONE
        view.findViewById<TextView>(ResourceIds.title).apply {
            visibility = View.VISIBLE
            when (callLogDisplayType) {
                CallLogDisplayType.UNIDENTIFIED -> setText(R.string.premium_no_name_available)
                // For NAME_AVAILABLE the name is never shown; the title is hidden and the premium
                // icon takes its place.
                CallLogDisplayType.NAME_AVAILABLE -> {
                    visibility = View.GONE
                    view.findViewById<ImageView>(ResourceIds.premiumIcon).visibility = View.VISIBLE
                }
                else ->
                    text = if (lookupHistoryEntry.name.isEmpty()) {
                        context.getString(R.string.premium_no_name_available)
                    } else {
                        lookupHistoryEntry.name
                    }
            }
        }
    }
}
