/*
 * Handles a tap on a notification action without showing any UI of its own. It reads the action
 * and the phone and name extras, hands them to ContactActions to save a contact, send a text or
 * place a call, and logs a "user_prompt_action" event. Whatever the action, it then dismisses
 * notification 7005, clears the sync count and token in PrefSettings, and finishes.
 */
package com.quavidex.stingray.notification

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.analytics.Parameters
import javax.inject.Inject

class NotificationLaunchActivity : BaseActivity() {

    @Inject
    lateinit var appSettingsManager: PrefSettings

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Writes the same two values as resetAppSettings in PostCallNotificationActionReceiver, so
     * both action handlers leave the prompt state the same way.
     */
    private fun resetPromptState() {
        appSettingsManager.setSyncCount(0)
        appSettingsManager.setToken("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lateinit fields below are read, since reading them uninjected
        // throws.
        component.inject(this)

        val intent = intent
        val action = intent.action
        if (action != null) {
            val notificationPhone = intent.getStringExtra("NOTIFICATION_ITEM_PHONE")
            val notificationName = intent.getStringExtra("NAME")

            val paramsBuilder = Parameters.Builder().setSection("notification").setSource("notification_action")

            // An action outside these three still logs the event, but with no type set on the
            // builder.
            when(action) {
                "add_contact_action" -> {
                    paramsBuilder.setType("save_to_contact")
                    ContactActions.saveToContacts(notificationName, notificationPhone, this)
                }
                "text_action" -> {
                    paramsBuilder.setType("notification_text_back")
                    ContactActions.sendText(notificationPhone, this)
                }
                "call_action" -> {
                    paramsBuilder.setType("call")
                    ContactActions.call(this, notificationPhone)
                }
            }
            analyticsManager.logEventWithParameters("user_prompt_action", paramsBuilder.build())
        }

        NotificationManagerCompat.from(this).cancel(7005)
        resetPromptState()
        finish()
    }
}
