/*
 * Turns off conditional call forwarding through HiyaCallerIdUi and updates the local settings to
 * match. Each attempt sends a DISABLED request with the custom greeting disabled, and the returned
 * status picks the next step. SUCCESS clears the screener and blocking flags, unregisters through
 * twilioManager and posts a navigate event. CALL_ACTION_STARTED sets pendingDeactivation, so the
 * next onResume retries with disableScreener true, which needs this view model registered as a
 * lifecycle observer. FAILED or an uncaught exception only clears the loading flag.
 */
package com.quavidex.stingray.features.settings.changeNumber

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.UpdateUserGreetingSettings
import app.settings.UpdateUserSettings
import app.settings.UpdateUserSettingsRequest
import com.quavidex.client.callerid.ui.CallScreenerStatus
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.UpdateUserSettingsStatus
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.TwilioManager
import com.quavidex.stingray.manager.UserSettingsManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger2

class DisableCallScreenerDialogViewModel(
    private val deviceUserInfoManager: UserSettingsManager,
    private val twilioManager: TwilioManager
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Cleared before the retry, so one resume starts at most one retry.
     */
    private var pendingDeactivation = false

    val callForwardingState: MutableLiveData<OneTimeValue<Boolean>> =
        MutableLiveData()

    val navigateEvent: MutableLiveData<OneTimeValue<Unit>> =
        MutableLiveData()

    val showDialogEvent: MutableLiveData<OneTimeValue<Unit>> =
        MutableLiveData()


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (pendingDeactivation) {
            pendingDeactivation = false

            // Only this retry passes disableScreener true; every other caller passes false.
            deactivateConditionalCallForwarding(disableScreener = true)
        }
    }

    fun onDisableRequested() {
        // Compared with == true, so only a true result posts showDialogEvent; any other result
        // deactivates at once.
        if (HiyaCallerIdUi.setCallScreenerEnabled() == true) {
            showDialogEvent.value = OneTimeValue(Unit)
        } else {
            deactivateConditionalCallForwarding(disableScreener = false)
        }
    }

    fun deactivateNow() {
        deactivateConditionalCallForwarding(disableScreener = false)
    }


    /**
     * Only a true result deactivates; false leaves everything unchanged.
     */
    fun onDialogResult(value: Boolean) {
        if (value) {
            deactivateConditionalCallForwarding(disableScreener = false)
        }
    }

    private fun deactivateConditionalCallForwarding(disableScreener: Boolean) {
        // Catches uncaught exceptions from the launched coroutine and clears the loading flag, so
        // the loading dialog does not stay up.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            callForwardingState.value = OneTimeValue(false)

            Logger2.error(throwable)
        }

        // Set before launch, so the loading dialog appears as soon as the call starts.
        callForwardingState.value = OneTimeValue(true)


        viewModelScope.launch(exceptionHandler) {
            val status =
                HiyaCallerIdUi.deActivateConditionalCallForwarding(
                    UpdateUserSettingsRequest(status = UpdateUserSettingsStatus.DISABLED, settings =
                    UpdateUserSettings(
                        customGreeting = UpdateUserGreetingSettings(enabled = false)
                    )), disableScreener
                )
            // Any other status is ignored, with no further LiveData update; after
            // CALL_ACTION_STARTED the loading flag stays true until the resumed retry resolves.
            when (status) {
                CallScreenerStatus.SUCCESS -> {
                    // Local flags change only after a SUCCESS status.
                    deviceUserInfoManager.setScreenerEnabled(false)
                    deviceUserInfoManager.setBlockingEnabled(false)
                    callForwardingState.value = OneTimeValue(false)
                    unRegisterTwilio()
                    // Posted after the loading flag goes false, so the observer hides the loading
                    // dialog before navigating.
                    navigateEvent.value = OneTimeValue(Unit)
                }
                CallScreenerStatus.CALL_ACTION_STARTED -> {
                    pendingDeactivation = true
                }
                CallScreenerStatus.FAILED -> {
                    callForwardingState.value = OneTimeValue(false)
                    Logger2.debug("Failed to deactivate CCF")
                }
                else -> {
                }
            }
        }
    }

    private fun unRegisterTwilio() {
        // Not tied to viewModelScope, so the unregistering keeps running if this view model is
        // cleared after navigating away.
        GlobalScope.launch {
            twilioManager.unRegisterTwilio()
        }
    }
}
