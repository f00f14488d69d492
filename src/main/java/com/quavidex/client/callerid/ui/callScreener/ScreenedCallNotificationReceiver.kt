/*
 * Receives intents built by createIntent and forwards them to the injected notifier. When a call
 * info extra is present, the call is passed to onCallChanged and then onIncomingCall; when it is
 * absent, the notifier is reset.
 */
package com.quavidex.client.callerid.ui.callScreener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quavidex.client.callerid.ui.incallui.CallInfoProvider
import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier
import app.di2.ServiceComponent

class ScreenedCallNotificationReceiver : BroadcastReceiver() {

    lateinit var headsUpOverlayManager: IncomingCallNotifier

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must run before headsUpOverlayManager is read, or the lateinit field throws.
        ServiceComponent.create(context.applicationContext).injectScreenedCallNotificationReceiver(this)

        val callInfo = intent.getParcelableExtra<CallInfoProvider>("CallInvite")
        if (callInfo == null) {
            headsUpOverlayManager.reset()
        } else {
            headsUpOverlayManager.onCallChanged(callInfo)
            headsUpOverlayManager.onIncomingCall(callInfo)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ScreenedCallNotificationReceiver::class.java)
        }

        fun createIntent(context: Context, callInfoProvider: CallInfoProvider): Intent {
            val intent = Intent(context, ScreenedCallNotificationReceiver::class.java)
            // Stored under the same "CallInvite" key that onReceive reads; the overload without it
            // leads to the reset branch.
            intent.putExtra("CallInvite", callInfoProvider)
            return intent
        }
    }
}
