/*
 * Binds one call log row in the newer layout, handing most text and image choices to
 * CallLogDisplayFormatter. onItemAction fills the avatar, a title with repeat count, an optional
 * phone label, the time, a call state icon, an optional voicemail player and an optional reason
 * line. Each optional view is set to visible or gone on every call, since the same row view is
 * rebound to other items as the list scrolls. The click lambda passed in is the adapter's
 * voicemail listener, and it fires only from the voicemail player.
 */
package com.quavidex.stingray.features.callLogs.presentation.adapter

import android.view.View
import com.quavidex.client.callerid.ui.model.ScreenedCallType
import com.quavidex.client.model.VerificationStatus
import com.quavidex.stingray.features.utils.CallLogDisplayFormatter
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.ui.CallLogDisplayType
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.TextUtils2
import com.quavidex.stingray.util.UiUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.webascender.callerid.R
import app.ui.binding.CallLogItemBinding

class LogItemViewV2(
    private val binding: CallLogItemBinding,
    private val picasso: Picasso,
    private val callLogItemHelper: CallLogDisplayFormatter,
    private val onItemClick: ((item: CallLogItem) -> Unit)?
) : CallLogItemActionListener {

    private val context = binding.root.context

    private fun setAvatar(callLogItem: CallLogItem, callLogDisplayType: CallLogDisplayType) {
        // The formatter receives a loader lambda for remote images and returns either a resource
        // id or null. A non-null id is set on the avatar directly below.
        val imageRes = callLogItemHelper.getAvatarResource(callLogItem, callLogDisplayType) { imageUrl ->
            UiUtils.loadImage(
                imageUrl,
                binding.imageViewAvatar,
                R.dimen.call_log_image_dp,
                picasso,
                object : Callback {
                    override fun onSuccess() = Unit
                    // When the load fails, the avatar falls back to the drawable the formatter
                    // picks from the identity data.
                    override fun onError(e: Exception) {
                        val errorRes = callLogItemHelper.getAvatarResId(callLogItem.identityData)
                        binding.imageViewAvatar.setImageResource(errorRes)
                    }
                }
            )
        }

        if (imageRes != null) {
            binding.imageViewAvatar.setImageResource(imageRes)
        }

        val identity = callLogItemHelper.getSecondaryText(callLogItem, callLogDisplayType)
        // The secondary text is shown only when the formatter returns one; null hides the view.
        if (identity != null) {
            binding.textViewAvatarIdentity.visibility = View.VISIBLE
            binding.textViewAvatarIdentity.text = identity
        } else {
            binding.textViewAvatarIdentity.visibility = View.GONE
        }
    }

    private fun formatHeadlineTitle(
        callLogItem: CallLogItem,
        displayType: CallLogDisplayType,
        count: Int
    ): String {
        val name = callLogItemHelper.getDisplayName(callLogItem, displayType)
        // A count of 2 turns a name N into "N (2)"; a count of 1 or less leaves it unchanged.
        return if (count > 1) {
            "$name ($count)"
        } else name
    }

    private fun resolveIconRes(callLogItem: CallLogItem): Int {
        val state: CallState = callLogItem.callState
        val status = callLogItem.verificationStatus
        // The PASSED check comes first, so a verified incoming, missed or declined call shows the
        // check instead of its state icon. Outgoing and blocked calls are not affected.
        return if (status == VerificationStatus.PASSED && state in arrayOf(
                CallState.INCOMING,
                CallState.MISSED,
                CallState.DECLINED
            )
        ) {
            R.drawable.verified_check
        } else if (state == CallState.INCOMING) {
            // A positive duration marks the call as answered, while 0 picks the unanswered icon.
            if (callLogItem.duration > 0) {
                R.drawable.micro_ic_recieved
            } else {
                R.drawable.micro_ic_incoming
            }
        } else if (state == CallState.OUTGOING) {
            if (callLogItem.duration > 0) {
                R.drawable.micro_ic_sent
            } else {
                R.drawable.micro_ic_outgoing
            }
        } else if (state == CallState.MISSED) {
            R.drawable.micro_ic_missed
        } else if (state == CallState.DECLINED) {
            R.drawable.micro_ic_incoming
        } else if (state == CallState.BLOCKED) {
            R.drawable.micro_ic_blocked
        } else R.drawable.micro_ic_recieved
    }

    override fun onItemAction(callLogItem: CallLogItem, callLogDisplayType: CallLogDisplayType, count: Int) {
        setAvatar(callLogItem, callLogDisplayType)
        binding.textViewTitle.text = formatHeadlineTitle(callLogItem, callLogDisplayType, count)

        val phone = callLogItemHelper.formatPhoneLabel(callLogItem)
        // A null or empty label hides the number line rather than leaving the previous row's
        // number visible.
        if (TextUtils2.isNotEmpty(phone)) {
            binding.textViewNumber.text = phone
            binding.textViewNumber.visibility = View.VISIBLE
        } else {
            binding.textViewNumber.visibility = View.GONE
        }

        binding.textViewDatetime.text = JsonUtils.formatTimestamp(context, callLogItem.timestamp)
        binding.imageViewCallState.setImageResource(resolveIconRes(callLogItem))

        // Only VOICEMAIL rows show the player. The else branch hides it so a recycled row does not
        // keep a player from an earlier voicemail.
        if(callLogItem.screenedCallType == ScreenedCallType.VOICEMAIL){
            binding.voicemailPlayback.visibility = View.VISIBLE
            // Missing or non-positive durations are shown as zero
            val duration = callLogItem.voicemailDuration?.takeIf { it > 0 } ?: 0
            // An unknown played flag counts as not played. For example, a voicemailDuration of
            // null or -5 passes 0, and 30 passes 30.
            binding.voicemailPlayback.updatePlayback(duration, callLogItem.voicemailPlayed ?: false)
            binding.voicemailPlayback.setOnClickListener {
                onItemClick?.invoke(callLogItem)
            }
        }else {
            binding.voicemailPlayback.visibility = View.GONE
        }

        // Visibility follows whether reason has text. The text itself is set afterwards in both
        // cases, so a hidden reason view still holds the empty or null value.
        if (TextUtils2.isNotEmpty(callLogItem.reason)) {
            binding.textViewReason.visibility = View.VISIBLE
        } else {
            binding.textViewReason.visibility = View.GONE
        }

        binding.textViewReason.text = callLogItem.reason

    }
}
