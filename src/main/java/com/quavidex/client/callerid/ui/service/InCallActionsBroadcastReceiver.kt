/*
 * Answers or rejects a call when an intent names a call identifier and an accept or decline
 * action, finding the call through an injected CallManager.
 */
package com.quavidex.client.callerid.ui.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quavidex.client.callerid.ui.manager.CallManager
import app.di2.ServiceComponent
import javax.inject.Inject

class InCallActionsBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var callManager: CallManager

    override fun onReceive(context: Context, intent: Intent?) {

        // A new component is built for every broadcast, unlike the shared one in
        // CallEventReceiver.
        ServiceComponent.create(context.applicationContext).injectInCallActionsReceiver(this)

        val callIdentifier = intent?.getStringExtra(EXTRA_CALL_IDENTIFIER)
        val action = intent?.action

        // Nothing happens if the intent, identifier or action is missing, if no call matches, or
        // if the action is neither constant.
        if (callIdentifier != null && action != null) {
            callManager.getCallById(callIdentifier)?.let { callInfo ->
                when (action) {
                    ACTION_ACCEPT -> callManager.answerCall(callInfo)
                    ACTION_DECLINE -> callManager.rejectCall(callInfo)
                }
            }
        }
    }

    companion object {
        const val EXTRA_CALL_IDENTIFIER = "EXTRA_CALL_IDENTIFIER"
        const val ACTION_ACCEPT = "ACTION_ACCEPT"
        const val ACTION_DECLINE = "ACTION_DECLINE"
    }
}
