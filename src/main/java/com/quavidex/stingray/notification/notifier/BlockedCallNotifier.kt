package com.quavidex.stingray.notification.notifier

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationTextBuilder
import com.quavidex.client.model.SourceType
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.LocalNotificationItem
import com.quavidex.stingray.notification.BlockedCallNotificationHandler
import com.quavidex.stingray.notification.CallNotificationType
import com.quavidex.stingray.ui.NotificationDisplayContentType

/**
 * Posts the "blocked calls" notification (id 7001). Repeated blocks are counted into one
 * notification; a tap or a dismissal goes to BlockedCallNotificationHandler, which resets the count.
 */
class BlockedCallNotifier(
    private val appSettingsManager: PrefSettings,
    private val textBuilder: NotificationTextBuilder,
    private val premiumManager: PremiumManager
) : BaseNotifier(appSettingsManager), CallNotifier {

    override fun show(
        item: LocalNotificationItem,
        context: Context,
        notificationType: CallNotificationType,
        displayType: NotificationDisplayContentType,
        isMissedCall: Boolean,
        sourceType: SourceType?
    ): Boolean {
        incrementNotificationCount(CallNotificationType.BLOCKED_CALL)
        val count = getNotificationCount(CallNotificationType.BLOCKED_CALL)
        val isGroup = isDuplicateNotification(item, CallNotificationType.BLOCKED_CALL)
        markNotificationHandled(item, CallNotificationType.BLOCKED_CALL)

        val title = textBuilder.buildNotificationTitle(context, notificationType, displayType, count, item, sourceType)
        val content = textBuilder.buildContentText(context, item, count, isGroup, displayType, premiumManager.isPremium(), sourceType)
        val contentIntent = createBroadcastIntent(context, item.phone, "handle_blocked_call_notification",
            "NOTIFICATION_ITEM_PHONE", 7001, BlockedCallNotificationHandler::class.java)
        val deleteIntent = createActionBroadcastIntent(context, "delete_blocked_call_notification", 7001,
            BlockedCallNotificationHandler::class.java)
        val avatar = textBuilder.getAvatarBitmap(context, notificationType, displayType).blockingIterable().firstOrNull()
        val builder = applyNotificationContent(context, NotificationCompat.Builder(context, "blocked"), title, content,
            avatar, contentIntent, deleteIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return false
        notificationManager.notify(7001, builder.build())
        return true
    }
}
