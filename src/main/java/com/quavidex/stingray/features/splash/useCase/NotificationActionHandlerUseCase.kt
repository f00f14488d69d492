/*
 * Turns a notification's intent into the screen state the app should open, and records the user's
 * action for analytics. handleAction first maps intent.action to a state on the IO dispatcher.
 * When that state clears the notification, it resets syncCount and token and logs the event. A
 * final gate can still replace the state. With the default flag on, missing setup sends the user
 * to onboarding, and the dialer or premium check can dismiss. With the flag off, only
 * needsOnboarding is consulted.
 */
package com.quavidex.stingray.features.splash.useCase

import android.content.Intent
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.data.db.PhoneNumberInfoProvider
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.analytics.Parameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2 as Logger
import app.screen.ScreenState

class NotificationActionHandlerUseCase(
    private val featureFlagProvider: FlagState,
    private var onBoardingManager: OnBoardingManager,
    private var appSettingsManager: PrefSettings,
    private var analyticsManager: AnalyticsTracker,
    private val phoneNumberInfoProvider: PhoneNumberInfoProvider,
    private val defaultDialerManager: CallerIdOverlayManager,
    private val permissionHandler: PermissionHelper,
    private val deviceUserInfoManager: UserSettingsManager,
    private val premiumManager: PremiumManager,
) {

    /**
     * True only when all four checks pass. The checks are evaluated in order and stop at the first
     * false, so permission checks are skipped when the setting is off.
     */
    private fun checkActionAllowed(): Boolean =
        appSettingsManager.isEnabled && permissionHandler.hasPhonePermissions()
                && permissionHandler.hasRequiredPermissions() && deviceUserInfoManager.isUserNumberValid()

    /**
     * Runs only for states whose toClearNotification is true.
     */
    private fun resetOnboardingState() {
        appSettingsManager.syncCount = 0
        appSettingsManager.token = ""
    }

    suspend fun handleAction(intent: Intent): ScreenState {
        return withContext(Dispatchers.IO) {

            var state: ScreenState = ScreenState.HomeScreen(false)

            // Every branch fills in this shared builder, but it is built and logged only in the
            // toClearNotification step below. The voicemail and unknown branches never set an
            // action.
            val eventParameter = Parameters.Builder().setSource("notification")
                .setCategory("notification_action")

            when (intent.action) {
                "report_action" -> {
                    eventParameter.setAction("notification_report")
                    // A missing extra is reported and falls back to HomeScreen(true) instead of a
                    // report screen.
                    intent.getParcelableExtra<CallLogItem>(
                        "REPORT_CONTACT_DETAIL"
                    )?.let { callLogItem: CallLogItem ->
                        state = (ScreenState.ReportScreen(callLogItem))
                    } ?: run {
                        Logger.report(IllegalStateException(), "Try to launch report screen but callLogItem is null")
                        state = ScreenState.HomeScreen(true)
                    }
                }
                "yes_spam_action" -> {
                    eventParameter.setAction("yes_spam")
                    // The spam reply is recorded only when both the item and its phone are
                    // present. The state becomes HomeScreen(true) either way.
                    intent.getParcelableExtra<CallLogItem>(
                        "CONTACT_DETAIL_FROM_NOTIFICATION"
                    )?.let { callLogItem: CallLogItem ->
                        callLogItem.phone?.let { phoneNumber: String ->
                            phoneNumberInfoProvider.repliedSpam(phoneNumber = phoneNumber)
                        }
                    }
                    state = ScreenState.HomeScreen(true)
                }
                "upgrade_action" -> {
                    eventParameter.setAction("notification_upgrade")
                    state = ScreenState.Shown
                }
                "HandleVoicemailNotification" -> {
                    // The library releases its resources here, and no analytics action is set.
                    HiyaCallerIdUi.releaseResources()
                    state = ScreenState.HomeScreen(false)
                }
                "handle_post_call_notification" -> {
                    intent.getParcelableExtra<CallLogItem>(
                        "CONTACT_DETAIL_FROM_NOTIFICATION"
                    )?.let { callLogItem: CallLogItem ->
                        eventParameter.setAction("view_contact_details")
                        state = ScreenState.ContactDetailScreen(callLogItem)
                    } ?: run {
                        Logger.report(IllegalStateException(), "Try to launch contact detail but callLogItem is null")
                        eventParameter.setAction("view_call_log")
                        state = ScreenState.HomeScreen(true)
                    }
                }
                else -> {
                    state = ScreenState.HomeScreen(false)
                }
            }

            // The reset and the event depend on the state chosen by the action, before the gate
            // below can replace it. As a result, the event reflects the original action even when
            // the final state is onboarding or Dismissed.
            if (state.toClearNotification) {
                resetOnboardingState()
                // Track the action taken from notification
                analyticsManager.logEventWithParameters(
                    "user_prompt_action",
                    eventParameter.build()
                )
            }
            if (featureFlagProvider.getDefaultFlag()) {
                if (!checkActionAllowed()) {
                    // The onboarding state carries over the previous state's toClearNotification
                    // value.
                    state = ScreenState.OnBoardingScreen(state.toClearNotification)
                } else if ((deviceUserInfoManager.isDialerEnabled() && (premiumManager.isPremium().not() || defaultDialerManager.isOverlayActive().not())))
                    state = ScreenState.Dismissed
            } else if (onBoardingManager.needsOnboarding()) {
                state = ScreenState.OnBoardingScreen(state.toClearNotification)
            }

            state
        }
    }

}
