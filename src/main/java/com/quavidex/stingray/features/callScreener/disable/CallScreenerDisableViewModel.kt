/*
 * Drives the screen shown once the call screener has been turned off. It works out whether premium
 * or the overlay/dialer role is missing and shows the matching message and button text. User
 * actions produce one-time events that the view consumes: a navigation, an intent launch that
 * needs the view's launcher, a progress flag and a close. Disabling goes through conditional call
 * forwarding deactivation. If that call only starts an external call action, a flag makes the next
 * onResume retry it, which only happens while this view model is registered as a lifecycle
 * observer.
 */
package com.quavidex.stingray.features.callScreener.disable

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavDirections
import app.settings.UpdateUserGreetingSettings
import app.settings.UpdateUserSettings
import app.settings.UpdateUserSettingsRequest
import com.quavidex.client.callerid.ui.CallScreenerStatus
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.UpdateUserSettingsStatus
import com.quavidex.stingray.features.activateCallScreener.Action
import com.quavidex.stingray.features.activateCallScreener.PhoneCallWarningDialogFragment
import com.quavidex.stingray.features.onboarding.upsell.Source
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.TwilioManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.util.AnalyticsLogger
import com.webascender.callerid.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger2

class CallScreenerDisableViewModel(
    private val context: Context,
    private val premiumManager: PremiumManager,
    private val analyticsManager: AnalyticsTracker,
    private val deviceUserInfoManager: UserSettingsManager,
    private val defaultDialerManager: CallerIdOverlayManager,
    private val twilioManager: TwilioManager
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * This is set when deactivation returns CALL_ACTION_STARTED and is consumed by onResume to
     * retry with the phone dialer.
     */
    private var conditionalForwardingDisabling = false

    /**
     * This is public and mutable; the init block and updateScreenerState are what write it.
     */
    val buttonText = MutableLiveData<String>()

    private val _messageText = MutableLiveData<String>()
    val messageText = _messageText

    /**
     * True is posted before deactivation starts. False is posted on SUCCESS, on FAILED or through
     * ExceptionHandler, but not on CALL_ACTION_STARTED.
     */
    private val _progressState = MutableLiveData<OneTimeValue<Boolean>>()
    val progressState = _progressState

    private val _navigationEvent = MutableLiveData<OneTimeValue<NavDirections>>()
    val navigationEvent = _navigationEvent

    /**
     * The event carries a function rather than an intent because the ActivityResultLauncher
     * belongs to the view. The view supplies its launcher and the dialer manager makes the request
     * with it.
     */
    private val _launchIntentEvent =
        MutableLiveData<OneTimeValue<(ActivityResultLauncher<Intent>) -> Unit>>()
    val launchIntentEvent = _launchIntentEvent

    private val _closeEvent = MutableLiveData<OneTimeValue<Unit>>()
    val closeEvent = _closeEvent

    /**
     * Premium is checked first, and the overlay is never checked here, so the screen never closes
     * from init. Only updateScreenerState can send the close event.
     */
    init {
        if (!premiumManager.isPremium()) {
            AnalyticsLogger.logEvent(analyticsManager, "premium_ended")
            messageText.value = context.getString(R.string.call_screener_requires_premium)
            buttonText.value = context.getString(R.string.basic_plan_upgrade_button)
        } else {
            messageText.value = context.getString(R.string.call_screener_requires_default_app)
            buttonText.value = context.getString(R.string.change_default_apps)
        }
    }

    private fun unRegisterTwilio() {
        // GlobalScope is not cancelled when the view model is cleared. The unregister can
        // therefore outlive the close that follows it right away.
        GlobalScope.launch { twilioManager.unRegisterTwilio() }
    }

    /**
     * With premium and an active overlay the screen closes. Without premium the upgrade texts show
     * whatever the overlay state is. With premium but no active overlay the default-app texts
     * show.
     */
    private fun updateScreenerState() {
        when {
            premiumManager.isPremium() && defaultDialerManager.isOverlayActive() -> {
                // Both required permission present, closing the screen
                _closeEvent.value = OneTimeValue(Unit)
            }
            !premiumManager.isPremium() -> {
                messageText.value = context.getString(R.string.call_screener_requires_premium)
                buttonText.value = context.getString(R.string.basic_plan_upgrade_button)
            }
            else -> {
                messageText.value = context.getString(R.string.call_screener_requires_default_app)
                buttonText.value = context.getString(R.string.change_default_apps)
            }
        }
    }

    private fun deActivateConditionalCallForwarding(openPhoneDialer: Boolean) {
        // Here CoroutineExceptionHandler names its companion Key. Any exception in the launched
        // coroutine clears progress and is logged instead of propagating.
        val errorHandler = ExceptionHandler(CoroutineExceptionHandler, this)
        _progressState.value = OneTimeValue(true)
        viewModelScope.launch(errorHandler) {

            // The request marks the status DISABLED and also turns off the custom greeting.
            // openPhoneDialer is passed straight through.
            when (HiyaCallerIdUi.deActivateConditionalCallForwarding(
                UpdateUserSettingsRequest(
                    status = UpdateUserSettingsStatus.DISABLED,
                    settings = UpdateUserSettings(
                        customGreeting = UpdateUserGreetingSettings(enabled = false)
                    )
                ), openPhoneDialer
            )) {
                CallScreenerStatus.SUCCESS -> {
                    // The local screener and blocking flags are cleared only after the remote call
                    // reports SUCCESS.
                    deviceUserInfoManager.setScreenerEnabled(false)
                    deviceUserInfoManager.setBlockingEnabled(false)
                    unRegisterTwilio()
                    _progressState.value = OneTimeValue(false)
                    closeEvent.value = OneTimeValue(Unit)
                }
                // On failure progress is hidden but the screen stays open, so the user can try
                // again.
                CallScreenerStatus.FAILED -> {
                    _progressState.value = OneTimeValue(false)
                    Logger2.debug("Failed to deactivate CCF")
                }
                // Progress stays on here. For example, a call with false returns
                // CALL_ACTION_STARTED, so the flag becomes true. When the user comes back,
                // onResume calls again with true. Any other status is ignored.
                CallScreenerStatus.CALL_ACTION_STARTED -> {
                    conditionalForwardingDisabling = true
                }
                else -> {}
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (conditionalForwardingDisabling) {
            // The flag is cleared before retrying so that a second resume does not repeat the
            // call. A new CALL_ACTION_STARTED result sets it again.
            conditionalForwardingDisabling = false
            deActivateConditionalCallForwarding(true)
        }
    }

    fun onDisableClicked() {
        // This only logs; the disable goes ahead for both premium and non-premium users.
        if (!premiumManager.isPremium())
            AnalyticsLogger.logEvent(analyticsManager, "skip", "premium_ended")

        // The comparison is with true, so both false and null skip the warning and deactivate
        // right away. onWarningConfirmed is the way to continue after the warning.
        if (HiyaCallerIdUi.setCallScreenerEnabled() == true) {
            val navDirection =
                CallScreenerDisableDirections.toPhoneCallWarning(
                    PhoneCallWarningDialogFragment.ParentScreen.ECS_DISABLED,
                    Action.DISABLE
                )
            _navigationEvent.value = OneTimeValue(navDirection)
        } else {
            deActivateConditionalCallForwarding(false)
        }
    }

    fun onWarningConfirmed(shouldProceed: Boolean) {
        // A false answer does nothing, so no progress is shown and no state changes.
        if (shouldProceed) deActivateConditionalCallForwarding(false)
    }

    fun refreshState() {
        updateScreenerState()
    }

    fun onUpgradeClicked() {
        if (!premiumManager.isPremium()) {
            // show premium plan
            AnalyticsLogger.logEvent(analyticsManager, "upgrade", "premium_ended")
            val navDirection =
                CallScreenerDisableDirections.toPremiumPlanBottomSheet(Source.CALL_SCREENER_DISABLE)
            _navigationEvent.value = OneTimeValue(navDirection)
        } else {
            // The lambda runs only when the view consumes the event with its launcher. The grant
            // result is expected through onDefaultAppResult.
            _launchIntentEvent.value =
                OneTimeValue { launcher -> defaultDialerManager.requestDialerRoleWithLauncher(launcher) }
        }
    }

    fun onDefaultAppResult(isGranted: Boolean) {
        // A denied request leaves the current texts unchanged.
        if (isGranted) {
            // A default app has been granted, trigger a state change
            updateScreenerState()
        }
    }

    /**
     * The handler holds the model so that it can write the private _progressState when a coroutine
     * fails. It is registered under the key it is given, which is the standard exception handler
     * key.
     */
    private class ExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        val model: CallScreenerDisableViewModel
    ) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model._progressState.value = OneTimeValue(false)
            Logger2.error(exception)
        }
    }
}
