/*
 * Shows one row per held call inside `container`. Each `updateCalls` empties the container, keeps
 * only calls in `STATE_HOLDING`, inflates the holding-call item for each and fills in its label.
 * `container` is `lateinit`, so it must be assigned before `clear` or `updateCalls` runs. A
 * private call gets the fixed private name, otherwise a non-empty caller-id display name,
 * otherwise the formatted phone number.
 */
package com.quavidex.client.callerid.ui.incallui

import android.content.Context
import android.telecom.Call
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.manager.CallManager
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter

class HoldingCallsView(private val context: Context) {

  lateinit var container: LinearLayout

  private fun buildHoldingLabel(call: CallManager.CallInfo): String {
    val callerName =
        if (call.isPrivate) {
          context.getString(StringIds.holdingPrivateCallerName)
        } else if (call.callerIdWithSource?.callerId?.displayName?.isNotEmpty() == true) {
          call.callerIdWithSource?.callerId?.displayName
        } else {
          PhoneNumberFormatter.format(call.phoneNumber.number)
        }

    return context.getString(StringIds.holdingCallLabel, callerName)
  }

  fun clear() {
    container.removeAllViews()
  }

  fun updateCalls(calls: List<CallManager.CallInfo>) {
    // Starting from an empty container means rows for calls that are no longer held go away, and
    // repeat calls do not stack duplicates.
    container.removeAllViews()

    val holdingCalls = calls.filter { it.state == Call.STATE_HOLDING }

    for (callInfo in holdingCalls) {
      val view =
        LayoutInflater.from(container.context).inflate(LayoutIds.holdingCallItem, null)

      view.findViewById<TextView>(ViewIds.holdingCallLabel).text = buildHoldingLabel(callInfo)

      container.addView(view)
    }
  }
}
