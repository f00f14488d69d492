/*
 * Fills one call log row from a CallLogItem: a title and an optional subtitle chosen by call
 * state, plus time and date labels. setCallLogItem picks a branch by state and passes SMS items
 * and other calls to the private bind helpers, which write the same title and subtitle views.
 * Every listed state sets subtitle visibility; any other state leaves the title and subtitle from
 * the earlier binding.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RecentActivityCallItemBinding
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R

/**
 * View showing a single call log item.
 */
class CallLogItemView constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, set, defStyleAttr) {

    private val binding = RecentActivityCallItemBinding.inflate(LayoutInflater.from(context), this)

    private fun bindCallState(incoming: Boolean, duration: Int) {
        binding.title.text = context.getString(if (incoming) R.string.incoming_call else R.string.outgoing_call)
        // A zero duration means the call never connected: an incoming call with 0 seconds shows
        // missed and an outgoing one shows canceled; otherwise the seconds are formatted.
        if (duration == 0) {
            binding.subtitle.text = context.getString(if (incoming) R.string.missed else R.string.canceled)
        } else {
            binding.subtitle.text = JsonUtils.formatCallDuration(resources, duration, false)
        }
        binding.subtitle.visibility = VISIBLE
    }

    private fun bindReceivedOrSent(incoming: Boolean) {
        binding.title.text = context.getString(if (incoming) R.string.received_text else R.string.sent_text)
        // Messages have no duration, so the subtitle is hidden.
        binding.subtitle.visibility = GONE
    }

    fun hideHorizontalLine() {
        binding.horizontalLine.visibility = GONE
    }

    fun setCallLogItem(callLogItem: CallLogItem) {
        when (callLogItem.getCallState()) {
            CallState.BLOCKED -> {
                binding.title.text = context.getString(R.string.blocked_call)
                binding.subtitle.visibility = GONE
            }
            CallState.MISSED, CallState.DECLINED -> {
                binding.title.text = context.getString(R.string.incoming_call)
                // MISSED and DECLINED are both titled as incoming calls; only the subtitle tells
                // them apart.
                binding.subtitle.text = if (callLogItem.getCallState() == CallState.MISSED) context.getString(R.string.missed) else context.getString(R.string.declined)
                binding.subtitle.visibility = VISIBLE
            }
            CallState.INCOMING, CallState.OUTGOING -> {
                val incoming = callLogItem.getCallState() == CallState.INCOMING
                if (callLogItem.isSms()) {
                    bindReceivedOrSent(incoming)
                } else {
                    bindCallState(incoming, callLogItem.getDurationInSeconds())
                }

            }
            else -> {}
        }

        // older items show the full date in place of the relative day label
        val timestamp = callLogItem.getUtcTimeMillis()
        val typedTime = JsonUtils.formatTime(timestamp)
        val typedDate = UiUtils.formatCallDate(context, timestamp)
        // The check compares against the localized older string, and in that case the clock time
        // moves into the date slot.
        if (typedDate == context.getString(R.string.older)) {
            binding.time.text = JsonUtils.formatDate(timestamp)
            binding.date.text = typedTime
        } else {
            binding.time.text = typedTime
            binding.date.text = typedDate
        }
    }
}
