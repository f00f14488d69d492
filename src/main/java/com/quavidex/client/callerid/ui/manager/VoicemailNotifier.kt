/*
 * Posts a voicemail notification whose text depends on a running count kept in
 * CallScreenerPreferences. Each notifyVoicemail call raises the count, picks a single-voicemail or
 * summary text, ensures the channel exists on Android O and later, and posts under one fixed id.
 * Each call therefore replaces the previous notification. Tapping launches the given activity with
 * a dedicated action, and dismissing broadcasts to VoicemailNotificationDismissReceiver.
 * resetVoicemailCount sets the count back to 0, so the next voicemail is shown on its own again.
 */
package com.quavidex.client.callerid.ui.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.quavidex.client.callerid.ui.CallerIdColors
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.model.ScreenedCallLog
import com.quavidex.client.callerid.ui.service.VoicemailNotificationDismissReceiver
import com.quavidex.client.callerid.ui.utils.CallerIdUtils

class VoicemailNotifier(
    private val context: Context,
    private val preferencesManager: CallScreenerPreferences
) {

    fun resetVoicemailCount() {
        preferencesManager.voicemailNotificationCount = 0
    }

    fun notifyVoicemail(
        log: ScreenedCallLog,
        appLaunchActivity: Class<*>
    ) {
        // The count reads 0 when never stored, so the first call makes it 1. apply() updates the
        // in-memory value at once, so the read below sees the new count.
        preferencesManager.voicemailNotificationCount = preferencesManager.voicemailNotificationCount + 1

        var notificationTitle: String
        var notificationDescription: String?

        val voicemailCount = preferencesManager.voicemailNotificationCount
        // A count of 1 names the caller, using the display name when present and the number
        // otherwise, and describes the call with the transcription, then callReason, possibly
        // null. A count of 3 gives a title formatted with 3 and an empty description.
        if (voicemailCount == 1) {
            notificationTitle = context.getString(
                StringIds.LEFT_VOICEMAIL,
                log.hiyaCallEventProfile?.displayName ?: log.callerNumber
            )

            notificationDescription = log.recording?.transcription
            if (notificationDescription == null) {
                notificationDescription = log.callReason
            }
        } else {
            notificationTitle = context.getString(StringIds.UNREAD_VOICEMAIL_DESCRIPTION, voicemailCount)
            notificationDescription = ""
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id only updates its name and description, so
            // repeating this for every notification keeps a single channel.
            val channel = NotificationChannel(VOICEMAIL_CHANNEL_ID, context.getString(StringIds.VOICEMAIL_CHANNEL_NAME), NotificationManager.IMPORTANCE_HIGH)
            channel.description = context.getString(StringIds.VOICEMAIL_CHANNEL_DESCRIPTION)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val contentIntent = createOpenAppIntent(appLaunchActivity)
        val deleteIntent = createDismissIntent()

        val notification = buildNotification(notificationTitle, notificationDescription, contentIntent, deleteIntent)

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification.build())
    }

    private fun createDismissIntent(): PendingIntent {
        val intent = Intent(context, VoicemailNotificationDismissReceiver::class.java)

        // This shares request code 10001 with the open-app intent, but a broadcast PendingIntent
        // and an activity PendingIntent never match each other. FLAG_UPDATE_CURRENT reuses an
        // existing matching PendingIntent and replaces its extras.
        return PendingIntent.getBroadcast(
            context,
            ACTION_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or CallerIdUtils.getPendingIntentFlags()
        )
    }

    /**
     * Creates an intent that opens the app to handle the voicemail notification.
     */
    private fun createOpenAppIntent(appLaunchActivity: Class<*>): PendingIntent {
        val intent = Intent(context, appLaunchActivity)
        // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK replaces
        // any existing task of that activity. The action lets the activity tell this launch apart.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.action = ACTION_HANDLE_VOICEMAIL_NOTIFICATION

        return PendingIntent.getActivity(
            context,
            ACTION_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or CallerIdUtils.getPendingIntentFlags()
        )
    }

    private fun buildNotification(
        title: String,
        message: String?,
        contentIntent: PendingIntent,
        deleteIntent: PendingIntent
    ): NotificationCompat.Builder {
        // Auto-cancel removes the notification on tap, and the same drawable serves as both the
        // small icon and the decoded large icon.
        return NotificationCompat.Builder(context, VOICEMAIL_CHANNEL_ID)
            .setColor(ContextCompat.getColor(context, CallerIdColors.HIYA_COLOR_PRIMARY))
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setSmallIcon(CallerIdDrawables.LOGO_NOTIFICATION_WHITE)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, CallerIdDrawables.LOGO_NOTIFICATION_WHITE))
            .setDeleteIntent(deleteIntent)
            .setContentIntent(contentIntent)
    }

    companion object {
        private const val NOTIFICATION_ID = 1

        private const val ACTION_REQUEST_CODE = 10001

        private const val ACTION_HANDLE_VOICEMAIL_NOTIFICATION = "HandleVoicemailNotification"

        private const val VOICEMAIL_CHANNEL_ID = "Voicemails"
    }
}
