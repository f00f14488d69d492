/*
 * Declines the call through the call screener view, then cancels the notification with id 12.
 */
package com.quavidex.client.callerid.ui.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.quavidex.client.callerid.ui.HiyaCallerIdUi

class DeclineScreenerCallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        HiyaCallerIdUi.callScreenerView.declineCall()
        NotificationManagerCompat.from(context).cancel(12)
    }

    companion object {
        /**
         * Builds an explicit intent aimed at this receiver, with no action or extras.
         */
        fun createIntent(context: Context) = Intent(context, DeclineScreenerCallReceiver::class.java)
    }
}
