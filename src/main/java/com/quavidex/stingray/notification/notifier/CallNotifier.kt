package com.quavidex.stingray.notification.notifier

import android.content.Context
import com.quavidex.client.model.SourceType
import com.quavidex.stingray.model.LocalNotificationItem
import com.quavidex.stingray.notification.CallNotificationType
import com.quavidex.stingray.ui.NotificationDisplayContentType

/**
 * Posts the notification about a call. Returns true when the notification is (or will be) shown.
 */
interface CallNotifier {
    fun show(
        item: LocalNotificationItem,
        context: Context,
        notificationType: CallNotificationType,
        displayType: NotificationDisplayContentType,
        isMissedCall: Boolean,
        sourceType: SourceType?
    ): Boolean
}
