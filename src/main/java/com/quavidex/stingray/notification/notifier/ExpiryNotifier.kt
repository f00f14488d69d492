package com.quavidex.stingray.notification.notifier

import android.content.Context
import com.quavidex.stingray.notification.NotificationType

/**
 * Posts a typed (expiry) notification from its payload. Returns true when one was posted.
 */
interface ExpiryNotifier {
    fun showNotification(context: Context, notificationType: NotificationType, payload: Map<String, String>?): Boolean
}
