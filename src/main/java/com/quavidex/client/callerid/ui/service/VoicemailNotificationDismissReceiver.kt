package com.quavidex.client.callerid.ui.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quavidex.client.callerid.ui.HiyaCallerIdUi

/**
 * A BroadcastReceiver implementation to be notified when
 * the Voicemail notification is dismissed by the user.
 */
class VoicemailNotificationDismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Dismissing the voicemail notification ends its use, so shared resources are released at
        // that point.
        HiyaCallerIdUi.releaseResources()
    }

}
