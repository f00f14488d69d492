/*
 * Provides the shared steps that concrete notifiers build on: per-type counters and last-handled
 * phone numbers kept in PrefSettings, plus helpers that style a notification builder and create
 * broadcast PendingIntents. isDuplicateNotification reads the phone that markNotificationHandled
 * stored for the same type, so the mark must run before a later check can see that number.
 */
package com.quavidex.stingray.notification.notifier

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.model.LocalNotificationItem
import com.quavidex.stingray.notification.CallNotificationType
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R

/**
 * Shared helpers for notifiers. Per-type counts and last-handled numbers are kept in
 * PrefSettings.
 */
abstract class BaseNotifier(private val appSettingsManager: PrefSettings) {
    /**
     * Each counted type reads its own preference; POST_CALL is not stored and always reports 1.
     */
    fun getNotificationCount(notificationType: CallNotificationType): Int {
        return when (notificationType) {
            CallNotificationType.BLOCKED_CALL -> appSettingsManager.getSyncCount()
            CallNotificationType.FIRST_TIME_IDENTIFIED_CALL -> appSettingsManager.getBatchSize()
            CallNotificationType.POST_CALL_MISSED -> appSettingsManager.getRetryCount()
            CallNotificationType.POST_CALL -> 1
        }
    }

    fun incrementNotificationCount(notificationType: CallNotificationType) {
        // Reads through getNotificationCount and writes count + 1 through the setter chosen for
        // the type; POST_CALL falls into the empty branch, so its count stays at 1.
        val count = getNotificationCount(notificationType)
        when (notificationType) {
            CallNotificationType.BLOCKED_CALL -> appSettingsManager.setBatchSize(count + 1)
            CallNotificationType.FIRST_TIME_IDENTIFIED_CALL -> appSettingsManager.setRetryCount(count + 1)
            CallNotificationType.POST_CALL_MISSED -> appSettingsManager.setSyncCount(count + 1)
            else -> {}
        }
    }

    // True when the item's phone number differs from the one last stored for this type
    fun isDuplicateNotification(localNotificationItem: LocalNotificationItem, notificationType: CallNotificationType): Boolean {
        // Only BLOCKED_CALL and POST_CALL have a stored number; every other type returns false.
        // For example, after markNotificationHandled stores 555 for BLOCKED_CALL, an item with 555
        // returns false and one with 556 returns true.
        return when (notificationType) {
            CallNotificationType.BLOCKED_CALL -> localNotificationItem.phone != appSettingsManager.getUserId()
            CallNotificationType.POST_CALL -> localNotificationItem.phone != appSettingsManager.getToken()
            else -> false
        }
    }

    fun markNotificationHandled(localNotificationItem: LocalNotificationItem, notificationType: CallNotificationType) {
        if (notificationType == CallNotificationType.BLOCKED_CALL) {
            appSettingsManager.setUserId(localNotificationItem.phone)
        } else if (notificationType == CallNotificationType.POST_CALL) {
            appSettingsManager.setToken(localNotificationItem.phone)
        }
    }

    fun applyNotificationContent(context: Context, builder: NotificationCompat.Builder, title: String, message: String, image: Bitmap?, contentIntent: PendingIntent?, deleteIntent: PendingIntent?): NotificationCompat.Builder {
        // Returns the same builder so callers can keep chaining; a null image or intent leaves
        // that slot unset.
        return builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary)).setContentTitle(title).setStyle(NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true).setSmallIcon(R.drawable.ic_logo_notification_white)
            .setLargeIcon(image).setDeleteIntent(deleteIntent).setContentIntent(contentIntent)
    }

    fun createBroadcastIntent(context: Context, phone: String, action: String, extraKey: String, requestCode: Int, notificationClass: Class<*>): PendingIntent {
        val intent = Intent(context, notificationClass)
        intent.action = action
        intent.putExtra(extraKey, phone)

        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code and
        // intent but replaces its extras, so the latest phone number is delivered.
        return PendingIntent.getBroadcast(context, requestCode, intent, UiUtils.getPendingIntentFlags() or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun createActionBroadcastIntent(context: Context, action: String, requestCode: Int, notificationClass: Class<*>): PendingIntent {
        val intent = Intent(context, notificationClass)
        intent.action = action

        // Without FLAG_UPDATE_CURRENT an existing matching PendingIntent is reused as is, which is
        // enough since no extras are attached.
        return PendingIntent.getBroadcast(context, requestCode, intent, UiUtils.getPendingIntentFlags())
    }

    fun addBroadcastAction(builder: NotificationCompat.Builder, phone: String, context: Context, action: String, label: String, requestCode: Int, extraKey: String, notificationClass: Class<*>) {
        val intent = Intent(context, notificationClass)
        intent.action = action
        intent.putExtra(extraKey, phone)
        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, UiUtils.getPendingIntentFlags() or PendingIntent.FLAG_UPDATE_CURRENT)
        // Icon 0 passes no icon resource, giving a text-only action.
        builder.addAction(0, label, pendingIntent)
    }
}
