/*
 * Posts and refreshes one ongoing, high-priority incoming-call notification with custom collapsed
 * and expanded layouts, plus accept and decline actions and a full-screen intent. A caller must
 * first register the active call with onCallChanged. Each later onIncomingCall for that same
 * identifier rebuilds the notification from a reused builder and reused RemoteViews, and fills
 * both layouts through the two RemoteCallerIdView helpers. It also triggers the heads-up UI once
 * per call, after caller ID has finished loading. reset cancels the notification and drops the
 * cached views so the next call starts fresh.
 */
package com.quavidex.client.callerid.ui.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import android.telecom.Call
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.callScreener.incall.ScreenerInCallActivity
import com.quavidex.client.callerid.ui.callScreener.incall.State
import com.quavidex.client.callerid.ui.incallui.CallInfoProvider
import com.quavidex.client.callerid.ui.incallui.CallerIdViewBase
import com.quavidex.client.callerid.ui.incallui.InCallActivity
import com.quavidex.client.callerid.ui.incallui.RemoteCallerIdView
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.service.DeclineScreenerCallReceiver
import com.quavidex.client.callerid.ui.service.InCallActionsBroadcastReceiver
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.utils.CallerIdUtils

class IncomingCallNotifier internal constructor(
        private val context: Context,
        private val callerIdRemoteViews: RemoteCallerIdView,
        private val callerIdRemoteViewsExpanded: RemoteCallerIdView
) {

    companion object {
        private const val INCOMING_CALLS_CHANNEL_ID = "INCOMING_CALLS_CHANNEL_ID"
        /**
         * Every post and cancel uses this one id, so each update replaces the same notification
         * and at most one incoming-call notification exists at a time.
         */
        private const val NOTIFICATION_ID = 12
    }

    /**
     * Built lazily on the first showNotification and kept afterwards, reset included, so every
     * setter below must overwrite or clear state left by the previous call.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var collapsedRemoteViews: RemoteViews? = null
    private var expandedRemoteViews: RemoteViews? = null
    /**
     * Only calls whose identifier matches this value produce a notification; it is set in
     * onCallChanged and cleared by reset.
     */
    private var currentCallIdentifier: String? = null

    /**
     * Ensures the heads-up UI is requested once per call; it is cleared whenever onCallChanged
     * sees a new identifier.
     */
    private var headsUpShown = false

    init {
        // Notification channels exist only from Android O; re-creating a channel with an existing
        // id does not duplicate it, so building this class again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            with(NotificationChannel(
                    IncomingCallNotifier.INCOMING_CALLS_CHANNEL_ID,
                    context.getString(StringIds.incomingCallsChannelName),
                    NotificationManager.IMPORTANCE_HIGH)) {
                description = context.getString(StringIds.incomingCallsChannelDescription)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(this)
            }
        }
    }

    /**
     * headsUpShown stays as it is here, but because currentCallIdentifier becomes null, the next
     * onCallChanged with any non-null id counts as a new call and clears it.
     */
    fun reset() {
        cancelNotification()
        collapsedRemoteViews = null
        expandedRemoteViews = null
        currentCallIdentifier = null
    }

    private fun buildAcceptIntent(info: CallInfoProvider): PendingIntent {
        // Screener calls open ScreenerInCallActivity directly in the IN_CALL state; other calls
        // broadcast ACTION_ACCEPT carrying the call identifier to InCallActionsBroadcastReceiver.
        return if (info.isScreenerCall) {
            // Request code 1 is shared with the broadcast branch, but activity and broadcast
            // PendingIntents never match each other, and FLAG_UPDATE_CURRENT refreshes the extras
            // on each rebuild.
            PendingIntent.getActivity(context, 1, ScreenerInCallActivity.createIntent(context, State.IN_CALL, info), PendingIntent.FLAG_UPDATE_CURRENT or CallerIdUtils.getPendingIntentFlags())
        } else {
            val intent = Intent(context, InCallActionsBroadcastReceiver::class.java).apply {
                action = "ACTION_ACCEPT"
                putExtra("EXTRA_CALL_IDENTIFIER", info.identifier)
            }
            PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or CallerIdUtils.getPendingIntentFlags())
        }
    }

    private fun buildDeclineIntent(info: CallInfoProvider): PendingIntent {
        val intent = if (info.isScreenerCall) {
            DeclineScreenerCallReceiver.createIntent(context)
        } else {
            Intent(context, InCallActionsBroadcastReceiver::class.java).apply {
                action = "ACTION_DECLINE"
                putExtra("EXTRA_CALL_IDENTIFIER", info.identifier)
            }
        }
        // Request code 2 keeps this broadcast apart from the accept broadcast, which uses code 1;
        // without distinct codes, FLAG_UPDATE_CURRENT would let one overwrite the other's extras.
        return PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or CallerIdUtils.getPendingIntentFlags())
    }

    private fun buildFullScreenIntent(info: CallInfoProvider): PendingIntent {
        val intent = if (info.isScreenerCall) {
            ScreenerInCallActivity.createIntent(context, State.RINGING, info)
        } else {
            InCallActivity.createIntent(context)
        }
        // showNotification calls this twice per update; both calls match under request code 3, so
        // the content intent and the full-screen intent share one PendingIntent.
        return intent.let {
            PendingIntent.getActivity(context, 3, it, PendingIntent.FLAG_UPDATE_CURRENT or CallerIdUtils.getPendingIntentFlags())
        }
    }

    private fun cancelNotification() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    private fun buildNotification(): Notification? {
        // Returns null without posting when no builder exists yet; otherwise it builds the
        // notification, posts it under NOTIFICATION_ID and returns it.
        return notificationBuilder?.run {
            val manager = NotificationManagerCompat.from(context)
            val notification = build()
            manager.notify(NOTIFICATION_ID, notification)
            notification
        }
    }

    private fun getCallerName(callInfo: CallInfoProvider): String {
        // Reuses the collapsed view's label text as the notification title, falling back to an
        // empty string when no text is available.
        return callerIdRemoteViews.createLabelUpdate(callInfo).text ?: ""
    }

    private fun getCallerSubtitle(callInfo: CallInfoProvider): String {
        return callerIdRemoteViews.createStatusUpdate(callInfo).text ?: ""
    }

    fun onCallChanged(callInfo: CallInfoProvider) {
        // A different identifier, null included, starts a new call. Example: after reset,
        // onCallChanged("a") stores "a" and clears headsUpShown, and a later onIncomingCall for
        // "b" is ignored.
        if (currentCallIdentifier != callInfo.identifier) {
            currentCallIdentifier = callInfo.identifier
            headsUpShown = false
        }
    }

    fun onIncomingCall(callInfo: CallInfoProvider) {
        // Ignores updates for any call that onCallChanged has not made current.
        if (callInfo.identifier != currentCallIdentifier) return
        showNotification(callInfo)

        // While caller ID is still loading the notification is posted without heads-up; the first
        // update after loading completes triggers it, and headsUpShown blocks repeats.
        if (!callInfo.isLoadingCallerId && !headsUpShown) {
            HiyaCallerIdUi.inCallUiHandler.showUi(callInfo.phoneNumber, callInfo.callerId, InCallUIHandler.UI.HEADS_UP_NOTIFICATION)
            headsUpShown = true
        }
    }

    private fun showNotification(callInfo: CallInfoProvider) {
        val builder = notificationBuilder ?: NotificationCompat.Builder(context, INCOMING_CALLS_CHANNEL_ID)
        notificationBuilder = builder

        collapsedRemoteViews = collapsedRemoteViews ?: RemoteViews(context.packageName, LayoutIds.incomingCallCollapsed)
        expandedRemoteViews = expandedRemoteViews ?: RemoteViews(context.packageName, LayoutIds.incomingCallExpanded)
        // The layouts are filled before the builder references them, so the posted notification
        // carries this call's data.
        updateCollapsedViews(callInfo)
        updateExpandedViews(callInfo)

        builder.apply {
            setSmallIcon(CallerIdDrawables.notificationIcon)
                    .setContentText(getCallerSubtitle(callInfo))
                    .setContentTitle(getCallerName(callInfo))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setWhen(System.currentTimeMillis())

            // Custom layouts apply only while ringing; in any other state all three are set to
            // null so a reused builder does not keep the ringing layout.
            if (callInfo.state == Call.STATE_RINGING) {
                // On Android 12 and later the custom views go into the content and big-content
                // slots; earlier versions use only the heads-up slot with the collapsed layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 both the collapsed and the expanded custom views are set
                    builder.setCustomContentView(collapsedRemoteViews)
                    builder.setCustomBigContentView(expandedRemoteViews)
                } else {
                    builder.setCustomHeadsUpContentView(collapsedRemoteViews)
                }
            } else {
                builder.setCustomHeadsUpContentView(null)
                builder.setCustomContentView(null)
                builder.setCustomBigContentView(null)
            }

            setOngoing(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setSound(Settings.System.DEFAULT_RINGTONE_URI, AudioManager.STREAM_RING)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setContentIntent(buildFullScreenIntent(callInfo))
                    .setFullScreenIntent(buildFullScreenIntent(callInfo), true)
                    .clearActions()
                    .addAction(NotificationCompat.Action(0, context.getString(StringIds.decline), buildDeclineIntent(callInfo)))
                    .addAction(NotificationCompat.Action(0, context.getString(StringIds.accept), buildAcceptIntent(callInfo)))
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }

        // Both helpers receive the posted notification and its id only when a notification was
        // actually built.
        buildNotification()?.let {
            callerIdRemoteViews.updateNotification(callInfo, NOTIFICATION_ID, it)
            callerIdRemoteViewsExpanded.updateNotification(callInfo, NOTIFICATION_ID, it)
        }

        // The flag is stored on the call info itself, so displayCallerId and updateDisplay run
        // once per call info, and only after a caller ID is present.
        if (!callInfo.isDidNotifyCallerIdShown && callInfo.callerId != null) {
            HiyaCallerIdUi.displayable.displayCallerId(callInfo.phoneNumber, callInfo.callerId!!, callInfo.direction, callInfo.displayOptions)
            HiyaCallerIdUi.displayable.updateDisplay(callInfo.callerId!!, callInfo.displayOptions)
            callInfo.isDidNotifyCallerIdShown = true
        }
    }

    private fun updateExpandedViews(callInfo: CallInfoProvider) {
        expandedRemoteViews?.let {
            // The location and target RemoteViews are set before updateFromCallInfo so the helper
            // writes into the expanded layout.
            callerIdRemoteViewsExpanded.location = CallerIdViewBase.Location.HEADS_UP
            callerIdRemoteViewsExpanded.remoteViews = it
            callerIdRemoteViewsExpanded.updateFromCallInfo(callInfo)
        }
    }

    private fun updateCollapsedViews(callInfo: CallInfoProvider) {
        collapsedRemoteViews?.let {
            callerIdRemoteViews.location = CallerIdViewBase.Location.HEADS_UP
            callerIdRemoteViews.remoteViews = it
            callerIdRemoteViews.updateFromCallInfo(callInfo)
        }
    }
}
