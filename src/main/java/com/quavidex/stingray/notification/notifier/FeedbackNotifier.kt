package com.quavidex.stingray.notification.notifier

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.notification.NotificationType
import com.quavidex.stingray.ui.premium.SelectExpireActivity
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R

/**
 * Posts the notification that the partner (Select) plan has ended; it opens the expire screen.
 */
class FeedbackNotifier(appSettingsManager: PrefSettings) : BaseNotifier(appSettingsManager), ExpiryNotifier {

    override fun showNotification(context: Context, notificationType: NotificationType, payload: Map<String, String>?): Boolean {
        val contentIntent = PendingIntent.getActivity(context, 7006, SelectExpireActivity.createIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or UiUtils.getPendingIntentFlags())
        val builder = NotificationCompat.Builder(context, "select_expired")
        applyNotificationContent(context, builder, context.getString(R.string.notification_select_expired_title),
            context.getString(R.string.notification_select_expired_desc, context.getString(R.string.app_name)), null, contentIntent, null)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return false
        notificationManager.notify(7006, builder.build())
        return true
    }
}
