/*
 * Maps a notification type to the notifier injected for it, so callers choose a handler by type
 * without knowing the concrete classes. Both lookups are exhaustive when expressions over their
 * enums, so adding a constant fails compilation until a branch is added here.
 */
package com.quavidex.stingray.notification

import com.quavidex.stingray.notification.notifier.BlockedCallNotifier
import com.quavidex.stingray.notification.notifier.CallNotifier
import com.quavidex.stingray.notification.notifier.ExpiryNotifier
import com.quavidex.stingray.notification.notifier.FeedbackNotifier
import com.quavidex.stingray.notification.notifier.FirstTimeIdentifiedCallNotifier
import com.quavidex.stingray.notification.notifier.PostCallNotifier
import com.quavidex.stingray.notification.notifier.SubscriptionExpireNotifier
import javax.inject.Inject

open class NotifierRouter @Inject constructor(private val blockedCallNotifier: BlockedCallNotifier, private val firstTimeIdentifiedCallNotifier: FirstTimeIdentifiedCallNotifier, private val postCallNotifier: PostCallNotifier, private val selectExpireNotifier: FeedbackNotifier, private val subscriptionExpireNotifier: SubscriptionExpireNotifier) {

    open fun getCallNotifier(notificationType: CallNotificationType): CallNotifier {
        return when (notificationType) {
            // Both post-call variants resolve to the same notifier instance.
            CallNotificationType.POST_CALL, CallNotificationType.POST_CALL_MISSED -> postCallNotifier
            CallNotificationType.FIRST_TIME_IDENTIFIED_CALL -> firstTimeIdentifiedCallNotifier
            CallNotificationType.BLOCKED_CALL -> blockedCallNotifier
        }
    }

    fun getExpiryNotifier(type: NotificationType): ExpiryNotifier {
        return when (type) {
            NotificationType.SUBSCRIPTION_EXPIRE -> subscriptionExpireNotifier
            // SELECT_EXPIRE is served by the injected FeedbackNotifier, which therefore also
            // implements ExpiryNotifier.
            NotificationType.SELECT_EXPIRE -> selectExpireNotifier
        }
    }
}
