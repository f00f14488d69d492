/*
 * Turns stored user settings and premium status into LiveData for the settings view, and runs
 * deactivation of conditional call forwarding. It is registered as a lifecycle observer by its
 * fragment, so it rebuilds state on each resume and retries a deactivation left pending by a call
 * action. Deactivation posts true to deactivationResult and then calls HiyaCallerIdUi in
 * viewModelScope. On success it clears the screener and blocking flags, unregisters Twilio and
 * refreshes state, while a failure or a thrown exception posts false. Navigation requests go out
 * through dialogEvent as OneTimeValue.
 */
package com.quavidex.stingray.features.settings

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.util.AnalyticsLogger
import com.webascender.callerid.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.Logger2 as Logger

class CallScreenerSettingsSectionViewModel(
    private val context: Context,
    private val deviceUserInfoManager: UserSettingsManager,
    private val premiumManager: PremiumManager,
    private val analyticsManager: AnalyticsTracker,
    private val twilioManager: TwilioManager
) : ViewModel(), DefaultLifecycleObserver {

    // Set when deactivation started a call action; deactivation is retried on the next resume.
    private var pendingDeactivation: Boolean = false
    /**
     * Installed on the deactivation coroutine, so an exception thrown there posts false to
     * deactivationResult and ends the loading state shown by the fragment, then logs the error.
     */
    class ExceptionHandler(private val model: CallScreenerSettingsSectionViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.deactivationResult.value = OneTimeValue(false)
            Logger.error(exception)
        }
    }

    val deactivationResult = MutableLiveData<OneTimeValue<Boolean>>()

    /**
     * afterCallAction is true only for the retry from onResume and is handed straight to
     * HiyaCallerIdUi. True is posted before the launch so the view shows loading before any result
     * arrives.
     */
    private fun deactivateConditionalCallForwarding(afterCallAction: Boolean) {
        val handler = ExceptionHandler(this@CallScreenerSettingsSectionViewModel)
        deactivationResult.value = OneTimeValue(true)
        viewModelScope.launch(handler) {
            // Requests the disabled status with the custom greeting turned off in the same update.
            val request = UpdateUserSettingsRequest(UpdateUserSettingsStatus.DISABLED, settings = UpdateUserSettings(customGreeting = UpdateUserGreetingSettings(false)))
            val status = HiyaCallerIdUi.deActivateConditionalCallForwarding(request, afterCallAction)
            when (status){
                CallScreenerStatus.SUCCESS -> {
                    // The local flags are changed before refreshState rereads the settings
                    // manager, so the view reflects the new state.
                    deviceUserInfoManager.setScreenerEnabled(false)
                    deviceUserInfoManager.setBlockingEnabled(false)
                    unRegisterTwilio()
                    deactivationResult.value = OneTimeValue(false)
                    refreshState()
                }
                CallScreenerStatus.FAILED -> {
                    deactivationResult.value = OneTimeValue(false)
                    Logger.debug("Failed to deactivate CCF")
                }
                // No result is posted here; onResume later clears this flag and launches a fresh
                // attempt, which posts its own results.
                CallScreenerStatus.CALL_ACTION_STARTED -> {
                    pendingDeactivation = true
                }
                else -> {}
            }
        }
    }

    /**
     * GlobalScope keeps the unregister call running even if viewModelScope is cancelled when the
     * view model is cleared.
     */
    private fun unRegisterTwilio() {
        GlobalScope.launch { twilioManager.unRegisterTwilio() }
    }

    val activationLabel = MutableLiveData<Pair<Boolean, String?>>()
    val greetingText = MutableLiveData<String>()
    val activatedState = MutableLiveData<Boolean>()
    val dialogEvent = MutableLiveData<OneTimeValue<NavDirections>>()

    /**
     * Example: with the dialer enabled, activatedState is true and the label is (false, null).
     * With it disabled, a premium user gets (true, activate_call_screener) and any other user gets
     * (true, basic_plan_upgrade_button). The greeting subtitle follows isOverlayEnabled.
     */
    private fun refreshState() {
        if (deviceUserInfoManager.isDialerEnabled()) {
            activatedState.value = true
            activationLabel.value =
                Pair(
                    false,
                    null
                )
        } else {
            val label = context.getString(if (premiumManager.isPremium()) R.string.activate_call_screener else R.string.basic_plan_upgrade_button)
            activationLabel.value =
                Pair(
                    true,
                    label
                )
            activatedState.value = false
        }
        greetingText.value = context.getString(if (deviceUserInfoManager.isOverlayEnabled()) R.string.custom_greeting else R.string.defaul)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The flag is cleared before the retry, so a later resume does not launch a second
        // deactivation for the same call action. refreshState runs whether or not a retry starts.
        if (pendingDeactivation) {
            pendingDeactivation  = false
            deactivateConditionalCallForwarding(true)
        }
        refreshState()
    }

    /**
     * Premium users go to the activation screen, and all others go to the upsell sheet tagged with
     * Source.SETTINGS.
     */
    fun onActivateRequested() {
        val direction =
            if (premiumManager.isPremium()) SettingsFragmentV2Directions.toActivateCallScreenerActivity()
            else SettingsFragmentV2Directions.toPremiumPlanBottomSheet(Source.SETTINGS)
        dialogEvent.value = OneTimeValue(direction)
    }

    fun onDeactivateRequested() {
        // When this returns true, the warning dialog is shown first and deactivation waits for its
        // acknowledgment through confirmWarning. Any other result deactivates at once and logs the
        // analytics event.
        if (HiyaCallerIdUi.setCallScreenerEnabled()== true) {
            val direction = SettingsFragmentV2Directions.toPhoneCallWarningDialogFragment(PhoneCallWarningDialogFragment.ParentScreen.APP_SETTINGS, Action.DISABLE)
            dialogEvent.value = OneTimeValue(direction)
        } else {
            deactivateConditionalCallForwarding(false)
            AnalyticsLogger.logEvent(analyticsManager, "deactivate_call_screener", "settings")
        }
    }

    fun confirmWarning(ignore: Boolean) {
        // Only an acknowledgment of true deactivates; false changes nothing.
        if (ignore) {
            deactivateConditionalCallForwarding(false)
        }
    }

    fun requestGreeting() {
        dialogEvent.value = OneTimeValue(SettingsFragmentV2Directions.toVoicemailRecordingDialogFragment())
    }

    /**
     * Called by the fragment when the greeting dialog reports it was dismissed.
     */
    fun refresh() = refreshState()
}
