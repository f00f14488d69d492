/*
 * Builds Android notification channels from a fixed table of channel definitions in the companion
 * object, and reports whether a channel is turned on. createChannels turns each table entry into a
 * NotificationChannel, resolving its string resources through the held Context, and registers them
 * all in one call. isChannelEnabled reads the registered channel back by id, so a channel counts
 * as off until createChannels has run. Both methods branch on JsonUtils.isOreoOrLater(); the other
 * branch uses the app-wide notification switch.
 */
package com.quavidex.stingray.manager

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.quavidex.stingray.util.JsonUtils
import com.webascender.callerid.R

open class NotificationsManager(private val context: Context) {

    private fun getNotificationManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun isChannelsSupported(): Boolean {
        return JsonUtils.isOreoOrLater()
    }

    @TargetApi(Build.VERSION_CODES.O)
    open fun createChannels() {
        if (isChannelsSupported()) {
            val notificationManager = getNotificationManager()
            // Inside apply, the description is set before the also callback runs, so a callback
            // can override any field set earlier.
            val systemChannels = channels.map { notificationsChannel ->
                NotificationChannel(
                    notificationsChannel.id,
                    context.getString(notificationsChannel.name),
                    notificationsChannel.importance,
                ).apply {
                    notificationsChannel.description?.let { descriptionRes -> description = context.getString(descriptionRes) }
                    notificationsChannel.also?.invoke(this)
                }
            }
            // Registering an id that already exists updates its name and description, but the
            // platform keeps the importance the user chose.
            notificationManager.createNotificationChannels(systemChannels)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun isChannelEnabled(channel: NotificationsChannel): Boolean {
        return if (isChannelsSupported()) {
            // The inner return exits the method with the channel's state, so only a channel that
            // was never created reaches null == true, which gives false. A channel the user turned
            // off has importance NONE.
            getNotificationManager().getNotificationChannel(channel.id)?.let {
                return it.importance != NotificationManager.IMPORTANCE_NONE
            } == true
        } else {
            // Without channels there is no per-channel switch, so every channel reports the
            // app-wide setting.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    /**
     * name and description hold string resource ids, resolved only in createChannels; also is an
     * optional hook applied to the built NotificationChannel.
     */
    data class NotificationsChannel(
        val id: String,
        val name: Int,
        val importance: Int,
        val analyticsFlag: Char,
        val description: Int? = null,
        val also: ((NotificationChannel) -> Unit)? = null
    )

    companion object {

        @TargetApi(Build.VERSION_CODES.O)
        val channels = arrayListOf(
            NotificationsChannel(
                id = "caller_id",
                name = R.string.notifications_callerid_channel_name,
                importance = NotificationManager.IMPORTANCE_LOW,
                analyticsFlag = 'I',
                description = R.string.notifications_callerid_channel_desc,
                also = { notificationChannel ->
                    notificationChannel.apply {
                        // On top of its low importance, the caller ID channel is made fully
                        // silent: no badge, vibration, lights or sound.
                        setShowBadge(false)
                        enableVibration(false)
                        enableLights(false)
                        setSound(null, null)
                    }
                }
            ),
            NotificationsChannel(
                id = "blocked",
                name = R.string.notifications_blocked_channel_name,
                importance = NotificationManager.IMPORTANCE_HIGH,
                analyticsFlag = 'B'
            ),
            NotificationsChannel(
                id = "post",
                name = R.string.notifications_post_channel_name,
                importance = NotificationManager.IMPORTANCE_HIGH,
                analyticsFlag = 'M'
            ),
            NotificationsChannel(
                id = "first_time_id",
                name = R.string.notifications_first_time_id_channel_name,
                importance = NotificationManager.IMPORTANCE_LOW,
                analyticsFlag = 'F'
            ),
            NotificationsChannel(
                id = "post_call_survey",
                name = R.string.notifications_post_call_survey_channel_name,
                importance = NotificationManager.IMPORTANCE_LOW,
                analyticsFlag = 'S'
            ),
            NotificationsChannel(
                id = "select_expired",
                name = R.string.notifications_default_channel_name,
                importance = NotificationManager.IMPORTANCE_LOW,
                analyticsFlag = 'O'
            )
        )
    }

}
