/*
 * Binds one call log row in the older layout: a title with repeat count, an avatar image or
 * initials, the time, a call state icon and a call button. onItemAction is the entry point the
 * adapter calls on each bind. It sets the visibility of the initials, call button and name
 * available icon both ways, so a recycled row keeps no leftovers from its last item. The display
 * type decides whether initials show, whether the call button is hidden and whether the name
 * available icon appears.
 */
package com.quavidex.stingray.features.callLogs.presentation.adapter

import android.view.View
import app.notification.BaseLogItemView
import com.google.common.base.Strings
import com.quavidex.client.model.VerificationStatus
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.UiUtils
import com.squareup.picasso.Picasso
import com.webascender.callerid.R
import app.ui.binding.LogItemBinding

internal class LegacyLogItemView(
    private val binding: LogItemBinding,
    private val picasso: Picasso,
    private val onItemClick: ((item: CallLogItem) -> Unit)?
) :
    BaseLogItemView(), CallLogItemActionListener {

    private val context = binding.root.context

    private fun bindIdentity(item: CallLogItem, type: CallLogDisplayType) {
        loadLogItemImage(binding.logItemImage, item, type, picasso)
        // Initials show only when the row is identified and not a business, or is a saved contact,
        // and it is also not blocked and has no photo URI. For example, an unblocked saved contact
        // with an empty photoUri gets initials, while the same contact with a photo does not.
        val isNameAvailable = type == CallLogDisplayType.IDENTIFIED && item.identityData.entityType != EntityType.BUSINESS
        if ((isNameAvailable || type == CallLogDisplayType.SAVED_CONTACT) && !UiUtils.isBlocked(item.blockStatus) && Strings.isNullOrEmpty(item.identityData.photoUri)) {
            binding.identityText.visibility = View.VISIBLE
            binding.identityText.text = JsonUtils.getInitials(item.identityData.name)
        } else {
            binding.identityText.visibility = View.GONE
        }
    }

    private fun bindTitle(item: CallLogItem, type: CallLogDisplayType, count: Int) {
        val logItemDisplayName = getLogItemDisplayName(context.resources, item, type)
        // A count of 1 or less leaves the name unchanged; a count of 3 turns a name T into "T
        // (3)".
        val displayName = if (count > 1) "$logItemDisplayName ($count)" else logItemDisplayName
        binding.titleText.text = displayName
    }

    private fun resolveIconRes(state: CallState, isAnswered: Boolean, verificationStatus: VerificationStatus?): Int {
        // The verified check is tested first, so a PASSED status overrides the incoming, missed
        // and declined icons. Outgoing and blocked calls keep their own icons whatever the status.
        return if (verificationStatus == VerificationStatus.PASSED && state in arrayOf(CallState.INCOMING, CallState.MISSED, CallState.DECLINED))
            R.drawable.verified_check
        else if (state == CallState.INCOMING) {
            if (isAnswered) R.drawable.micro_ic_recieved
            else R.drawable.micro_ic_incoming
        } else if (state == CallState.OUTGOING) {
            if (isAnswered) R.drawable.micro_ic_sent
            else R.drawable.micro_ic_outgoing
        } else if (state == CallState.MISSED) {
            R.drawable.micro_ic_missed
        } else if (state == CallState.DECLINED) {
            R.drawable.micro_ic_incoming
        } else if (state == CallState.BLOCKED) {
            R.drawable.micro_ic_blocked
        } else {
            // Any state not listed above falls back to the received icon.
            R.drawable.micro_ic_recieved
        }
    }

    override fun onItemAction(callLogItem: CallLogItem, callLogDisplayType: CallLogDisplayType, count: Int) {
        bindTitle(callLogItem, callLogDisplayType, count)
        bindIdentity(callLogItem, callLogDisplayType)

        binding.timeText.text = JsonUtils.formatTimestamp(context, callLogItem.timestamp)

        // A call counts as answered only when its duration is above 0, so a zero-length incoming
        // call gets the unanswered incoming icon.
        binding.callStateIcon.setImageResource(
            resolveIconRes(callLogItem.callState, callLogItem.duration > 0, callLogItem.verificationStatus)
        )

        // INVISIBLE hides the call button for private numbers but keeps its space, so the row
        // layout does not shift.
        binding.callButton.visibility = if (callLogDisplayType == CallLogDisplayType.PRIVATE) View.INVISIBLE else View.VISIBLE
        if (callLogDisplayType == CallLogDisplayType.NAME_AVAILABLE) binding.nameAvailableIcon.visibility = View.VISIBLE else binding.nameAvailableIcon.visibility = View.GONE

        // The lambda here is the adapter's phone icon listener, and tapping the call button passes
        // it the bound item.
        binding.callButton.setOnClickListener { onItemClick?.invoke(callLogItem) }
    }
}
