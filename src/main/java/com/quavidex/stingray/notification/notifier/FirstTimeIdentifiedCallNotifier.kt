package com.quavidex.stingray.notification.notifier

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationTextBuilder
import com.quavidex.client.model.SourceType
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.model.LocalNotificationItem
import com.quavidex.stingray.notification.CallNotificationType
import com.quavidex.stingray.notification.FirstTimeIdentifiedCallNotificationHandler
import com.quavidex.stingray.ui.NotificationDisplayContentType
import com.webascender.callerid.R

/**
 * Posts the notification for a caller identified for the first time (id 7002). The first one
 * offers "save to contacts" and "block"; its tap, actions and dismissal go to
 * FirstTimeIdentifiedCallNotificationHandler.
 */
class FirstTimeIdentifiedCallNotifier(
    private val appSettingsManager: PrefSettings,
    private val textBuilder: NotificationTextBuilder
) : BaseNotifier(appSettingsManager), CallNotifier {

    override fun show(
        item: LocalNotificationItem,
        context: Context,
        notificationType: CallNotificationType,
        displayType: NotificationDisplayContentType,
        isMissedCall: Boolean,
        sourceType: SourceType?
    ): Boolean {
        incrementNotificationCount(CallNotificationType.FIRST_TIME_IDENTIFIED_CALL)
        val count = getNotificationCount(CallNotificationType.FIRST_TIME_IDENTIFIED_CALL)

        val title = textBuilder.buildNotificationTitle(context, notificationType, displayType, count, item, sourceType)
        val content = textBuilder.buildContentText(context, item, count, count > 1, displayType, false, sourceType)
        val handler = FirstTimeIdentifiedCallNotificationHandler::class.java
        val contentIntent = createBroadcastIntent(context, item.phone, "handle_first_time_call_notification",
            "NOTIFICATION_ITEM_PHONE", 7002, handler)
        val deleteIntent = createActionBroadcastIntent(context, "delete_first_time_call_notification", 7002, handler)
        val avatar = textBuilder.getAvatarBitmap(context, notificationType, displayType).blockingIterable().firstOrNull()
        val builder = applyNotificationContent(context, NotificationCompat.Builder(context, "first_time_id"), title, content,
            avatar, contentIntent, deleteIntent)

        // Only a single caller can be saved or blocked from the notification.
        if (count == 1) {
            addBroadcastAction(builder, item.phone, context, "save_first_time_identified_action",
                context.getString(R.string.notification_add_contact), 7012, "NOTIFICATION_ITEM_PHONE", handler)
            addBroadcastAction(builder, item.phone, context, "block_first_time_identified_action",
                context.getString(R.string.notification_block), 7022, "NOTIFICATION_ITEM_PHONE", handler)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return false
        notificationManager.notify(7002, builder.build())
        return true
    }
}
