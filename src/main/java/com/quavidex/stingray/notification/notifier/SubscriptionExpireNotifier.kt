/*
 * Shows the subscription-expiry notification, which opens a deep link built from the subscription
 * id in the payload, and returns whether a notification was posted.
 */
package com.quavidex.stingray.notification.notifier

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.notification.NotificationType
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R

class SubscriptionExpireNotifier(appSettingsManager: PrefSettings) : BaseNotifier(appSettingsManager), ExpiryNotifier {

    override fun showNotification(context: Context, notificationType: NotificationType, payload: Map<String, String>?): Boolean {
        // A null payload or a missing key yields an empty id, which skips the notification and
        // returns false.
        val subId = payload?.get("subscriptionId").orEmpty()

        if (subId.isNotEmpty()) {
            // The resource format receives the subscription id and the package name to build the
            // deep link.
            val uri = Uri.parse(context.getString(R.string.premium_play_sub_deep_link, subId, "com.webascender.callerid"))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val pendingIntent = android.app.PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or UiUtils.getPendingIntentFlags())
            val builder = NotificationCompat.Builder(context, "select_expired")
            val expireTitle = context.getString(R.string.notification_will_expire_title, context.getString(R.string.app_name))
            val expireText = context.getString(R.string.notification_will_expire_desc)
            applyNotificationContent(context, builder, expireTitle, expireText, null, pendingIntent, null)

            // The safe cast returns false when no NotificationManager is available; id 7004
            // replaces any earlier notification with that id.
            return (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let {
                it.notify(7004, builder.build())
                true
            }
                    ?: false
        }

        return false
    }
}
