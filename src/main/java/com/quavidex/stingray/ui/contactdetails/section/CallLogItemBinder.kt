/*
 * Fills one call-log row from a CallLogItem. bindCallLogItem picks the icon and labels from the
 * call state. For plain incoming or outgoing entries it hands off to bindMessageLabels for SMS or
 * bindCallLabels for calls. It may then swap the icon for a verified check, and it finishes by
 * filling the two time fields. Views are looked up by id on every use, so a field a given path
 * leaves alone keeps whatever an earlier bind put in it.
 */
package com.quavidex.stingray.ui.contactdetails.section

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavidex.client.model.VerificationStatus
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R

class CallLogItemBinder(private val view: View) {

    /**
     * A zero duration counts as an unanswered call, shown as missed when incoming and canceled
     * when outgoing. Any other duration is multiplied by 1000L before formatting, so 75 is passed
     * as 75000L, and the Long multiply cannot overflow Int.
     */
    private fun bindCallLabels(incoming: Boolean, duration: Int) {
        view.findViewById<TextView>(ResourceIds.callTypeText).text = view.context.getString(if (incoming) R.string.incoming_call else R.string.outgoing_call)
        if (duration == 0) {
            view.findViewById<TextView>(ResourceIds.callStatusText).text = view.context.getString(if (incoming) R.string.missed else R.string.canceled)
        } else {
            view.findViewById<TextView>(ResourceIds.callStatusText).text = JsonUtils.formatDuration(duration * 1000L)
        }
        // Visibility must be restored here because the BLOCKED and SMS paths set this view to
        // GONE.
        view.findViewById<TextView>(ResourceIds.callStatusText).visibility = View.VISIBLE
    }

    /**
     * A message has no duration or outcome, so the status line is hidden rather than left with
     * stale text.
     */
    private fun bindMessageLabels(incoming: Boolean) {
        view.findViewById<TextView>(ResourceIds.callTypeText).text = view.context.getString(if (incoming) R.string.received_text else R.string.sent_text)
        view.findViewById<TextView>(ResourceIds.callStatusText).visibility = View.GONE
    }

    fun bindCallLogItem(callLogItem: CallLogItem) {
        // Any state not listed falls to the empty else branch and leaves icon and labels as they
        // were.
        when (callLogItem.callState) {
            CallState.BLOCKED -> {
                view.findViewById<ImageView>(ResourceIds.callTypeIcon).setImageResource(R.drawable.ic_block_24)
                view.findViewById<TextView>(ResourceIds.callTypeText).text = view.context.getString(R.string.blocked_call)
                view.findViewById<TextView>(ResourceIds.callStatusText).visibility = View.GONE
            }
            CallState.MISSED, CallState.DECLINED -> {
                view.findViewById<ImageView>(ResourceIds.callTypeIcon).setImageResource(R.drawable.ic_call_received_24)
                view.findViewById<TextView>(ResourceIds.callTypeText).text = view.context.getString(R.string.incoming_call)
                view.findViewById<TextView>(ResourceIds.callStatusText).text =
                    if (callLogItem.callState == CallState.MISSED) {
                        view.context.getString(R.string.missed)
                    } else {
                        view.context.getString(R.string.declined)
                    }
                view.findViewById<TextView>(ResourceIds.callStatusText).visibility = View.VISIBLE
            }
            CallState.INCOMING, CallState.OUTGOING -> {
                val callIcon = R.drawable.ic_call_received_24
                val incoming = callLogItem.callState == CallState.INCOMING
                if (callLogItem.isSms) {
                    bindMessageLabels(incoming)
                } else {
                    bindCallLabels(incoming, callLogItem.duration)
                }
                // An outgoing entry gets the call-made icon; an incoming one gets the
                // call-received icon held in callIcon.
                view.findViewById<ImageView>(ResourceIds.callTypeIcon).setImageResource(if (incoming) callIcon else R.drawable.ic_call_made_24)
            }
            else -> {
            }
        }
        // This runs after the when block and replaces its icon. It applies only when verification
        // PASSED and the entry is incoming, missed or declined, so outgoing and blocked rows keep
        // their own icon. For enum constants, === gives the same result as ==.
        if (callLogItem.verificationStatus === VerificationStatus.PASSED &&
            (callLogItem.callState === CallState.INCOMING ||
                callLogItem.callState === CallState.MISSED ||
                callLogItem.callState === CallState.DECLINED)
        ) {
            view.findViewById<ImageView>(ResourceIds.callTypeIcon).setImageResource(R.drawable.verified_check)
        }
        val callTimestamp = callLogItem.timestamp
        val time = JsonUtils.formatTime(callTimestamp)
        val day = UiUtils.formatCallDate(view.context, callTimestamp)
        // The branch is chosen by comparing against the localized "older" string. Old entries show
        // the full date first and the time second; recent ones show the time first and the day
        // label from formatCallDate second.
        if (day == view.context.getString(R.string.older)) {
            view.findViewById<TextView>(ResourceIds.callPrimaryTimeText).text = JsonUtils.formatDate(callTimestamp)
            view.findViewById<TextView>(ResourceIds.callSecondaryTimeText).text = time
        } else {
            view.findViewById<TextView>(ResourceIds.callPrimaryTimeText).text = time
            view.findViewById<TextView>(ResourceIds.callSecondaryTimeText).text = day
        }
    }
}
