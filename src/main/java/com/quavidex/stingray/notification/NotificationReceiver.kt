/*
 * Receives broadcasts built by its companion factories and turns them into notifications. An
 * intent carries one of two payloads. The first is a NotificationType with a string map, shown by
 * an ExpiryNotifier. The second is a CallNotificationType with a LocalNotificationItem and a
 * display type, shown by a CallNotifier. NotifierRouter picks the notifier from the type. When the
 * notifier reports that it showed something, a "user_prompt_view" event is logged with a type
 * named after the notification kind.
 */
package com.quavidex.stingray.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.ServiceInjector
import app.logging.Logger2 as Logger
import app.viewmodel.Injector
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.SourceType
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.model.LocalNotificationItem
import com.quavidex.stingray.notification.notifier.CallNotifier
import com.quavidex.stingray.notification.notifier.ExpiryNotifier
import com.quavidex.stingray.ui.NotificationDisplayContentType
import com.quavidex.stingray.util.analytics.Parameters
import javax.inject.Inject

/**
 * Shows the typed or call notification described by the received intent and logs a view event when it is shown.
 */
open class NotificationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notifierFactory: NotifierRouter

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Cached so that later broadcasts to the same instance reuse the injector; initAppComponent
     * fills it.
     */
    private var appComponent: ServiceInjector? = null

    companion object {
        /**
         * The extra keys written here must match the ones onReceive reads. Only the caller id's
         * source type is stored, and a null caller id stores a null extra, which onReceive reads
         * back as a null SourceType.
         */
        fun createCallIntent(context: Context, item: LocalNotificationItem,
                             displayType: NotificationDisplayContentType, callNotificationType: CallNotificationType,
                             callerId: CallerId?): Intent {

            val intent = Intent(context, NotificationReceiver::class.java)
            intent.putExtra("NOTIFICATION_ITEM", item)
            intent.putExtra("call_notification_item_type", callNotificationType)
            intent.putExtra("NOTIFICATION_CONTENT_DISPLAY_TYPE", displayType)
            intent.putExtra("CALLER_ID_SOURCE", callerId?.sourceType)
            return intent
        }

        fun createTypedIntent(context: Context, type: NotificationType, extra: Map<String, String>): Intent {
            val intent = Intent(context, NotificationReceiver::class.java)
            intent.putExtra("notification_type", type)
            // Copied into a HashMap because putExtra needs a Serializable value and the Map
            // interface is not one; onReceive casts it back to a Map.
            intent.putExtra("notification_bundle", HashMap(extra))
            return intent
        }

        /**
         * For example, isMissed true gives POST_CALL_MISSED, which logs type "missed" once shown;
         * false gives POST_CALL, which logs "ended". The flag is also stored as its own extra.
         */
        fun createPostCallIntent(context: Context, item: LocalNotificationItem,
                                 displayType: NotificationDisplayContentType,
                                 isMissed: Boolean, callerId: CallerId?): Intent {
            val callNotificationType: CallNotificationType
            if (isMissed) {
                callNotificationType = CallNotificationType.POST_CALL_MISSED
            } else {
                callNotificationType = CallNotificationType.POST_CALL
            }

            val intent = createCallIntent(context, item, displayType, callNotificationType, callerId)
            intent.putExtra("NOTIFICATION_IS_MISSED_CALL", isMissed)
            return intent
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        initAppComponent(context)
        appComponent!!.injectNotificationReceiver(this)

        // The as? casts turn a missing or differently typed extra into null instead of throwing.
        val callNotificationType = intent.getSerializableExtra("call_notification_item_type") as? CallNotificationType
        val notificationType = intent.getSerializableExtra("notification_type") as? NotificationType
        val sourceType = intent.getSerializableExtra("CALLER_ID_SOURCE") as? SourceType

        // The typed branch wins if both types are present; intents from createCallIntent set no
        // notification_type, so they fall through to the call branch.
        if (notificationType != null) {
            val notifier: ExpiryNotifier = notifierFactory.getExpiryNotifier(notificationType)
            // The cast does not check keys or values; an absent bundle is passed on as an empty
            // map.
            val map = intent.getSerializableExtra("notification_bundle") as? Map<String, String>
            if (notifier.showNotification(context, notificationType, map ?: mapOf())) {
                val paramsBuilder = Parameters.Builder().setSource("notification")

                // Only the two expiry types produce a view event; other typed notifications are
                // shown but not logged.
                when (notificationType) {
                    NotificationType.SELECT_EXPIRE -> analyticsManager.logEventWithParameters("user_prompt_view",
                            paramsBuilder.setType("selected_ended").build())

                    NotificationType.SUBSCRIPTION_EXPIRE -> analyticsManager.logEventWithParameters("user_prompt_view",
                            paramsBuilder.setType("subscription_end").build())

                    else -> {}
                }
            }
        } else if (callNotificationType != null) {
            val notifier: CallNotifier = notifierFactory.getCallNotifier(callNotificationType)
            val displayType = intent.getSerializableExtra("NOTIFICATION_CONTENT_DISPLAY_TYPE") as? NotificationDisplayContentType
            val notificationItem = intent.getParcelableExtra<LocalNotificationItem>("NOTIFICATION_ITEM")
            val missedCall = intent.getBooleanExtra("NOTIFICATION_IS_MISSED_CALL", false)
            // Both the item and the display type are required, and if either is missing the
            // notification is skipped with a debug log. The missed flag defaults to false for
            // intents built by createCallIntent alone.
            if (notificationItem != null && displayType != null) {
                showCallNotification(notificationItem, callNotificationType, notifier, displayType, context, missedCall, sourceType)
            } else {
                Logger.debug("No notification item found. Not showing notification.")
            }
        } else {
            Logger.debug("No notification type found. Not showing notification.")
        }
    }

    private fun showCallNotification(notificationItem: LocalNotificationItem, callNotificationType: CallNotificationType,
                                     callNotifier: CallNotifier, displayType: NotificationDisplayContentType,
                                     context: Context, missedCall: Boolean, sourceType: SourceType?) {
        if (callNotifier.show(notificationItem, context, callNotificationType, displayType, missedCall, sourceType)) {
            val paramsBuilder = Parameters.Builder().setSource("notification")

            // Call types other than these four are shown but produce no view event.
            when (callNotificationType) {
                CallNotificationType.BLOCKED_CALL -> analyticsManager.logEventWithParameters("user_prompt_view",
                        paramsBuilder.setType("blocked").build())

                CallNotificationType.POST_CALL_MISSED -> analyticsManager.logEventWithParameters("user_prompt_view",
                        paramsBuilder.setType("missed").build())

                CallNotificationType.FIRST_TIME_IDENTIFIED_CALL -> analyticsManager.logEventWithParameters("user_prompt_view",
                        paramsBuilder.setType("first_id").build())

                CallNotificationType.POST_CALL -> analyticsManager.logEventWithParameters("user_prompt_view",
                        paramsBuilder.setType("ended").build())

                else -> {}
            }
        }
    }

    /**
     * Being open, this can be overridden by a subclass; the base version looks up the component
     * only while none is cached.
     */
    open fun initAppComponent(context: Context) {
        if (appComponent == null) {
            appComponent = Injector.getAppComponent(context)
        }
    }
}
