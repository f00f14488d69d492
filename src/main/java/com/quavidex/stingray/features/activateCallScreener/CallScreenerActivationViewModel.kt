/*
 * Drives call screener activation: startActivationFlow checks the default dialer role, the
 * RECORD_AUDIO permission and the screener state, then posts a navigation or a permission request,
 * or calls activateCcf. activateCcf sends block settings and the remote-config forwarding number
 * to activateConditionalCallForwarding, and on success registerTwilio marks the screener enabled
 * and posts either the success screen or the disable-option error screen. When forwarding needs a
 * user call action, waitingForCallAction carries the flow across onResume, which then calls
 * registerTwilio. Both exception handlers write into the same LiveData the UI observes.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.Manifest
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.settings.UpdateUserBlockSettings
import app.settings.UpdateUserSettings
import app.settings.UpdateUserSettingsRequest
import com.quavidex.client.callerid.ui.CallScreenerStatus
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.model.UpdateUserSettingsStatus
import com.quavidex.stingray.data.db.BlockListDao
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCase
import com.quavidex.stingray.features.utils.Resource
import com.quavidex.stingray.features.utils.TwilioManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.AnalyticsLogger
import com.webascender.callerid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2

/**
 * Also a lifecycle observer, so onResume only runs while an owner has added this instance as an
 * observer.
 */
class CallScreenerActivationViewModel constructor(
    private val context: Context,
    private val defaultDialerManager: CallerIdOverlayManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val deviceUserInfoManager: UserSettingsManager,
    private val userSharedPreferences: ClientPreferences,
    private val blockListProvider: BlockListDao,
    private val permissionHandler: PermissionHelper,
    private val ecsSettingsUpdateUseCase: EcsSettingsUpdateUseCase,
    private val analyticsManager: AnalyticsTracker,
    private val twilioManager: TwilioManager
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Every destination is wrapped in Resource; registerTwilio, activateCcf, startActivationFlow
     * and both exception handlers all write it, so the latest write wins.
     */
    val navigationEvents = MutableLiveData<Resource<NavDirections>>()
    /**
     * Set to true only by activateCcf; cleared on FAILED, after registerTwilio returns, or by
     * ActivateCcfExceptionHandler, so during CALL_ACTION_STARTED it stays true until the resumed
     * registerTwilio finishes.
     */
    val loadingState = MutableLiveData<Resource<Boolean>>()
    val skipEvents = MutableLiveData<Resource<Unit>>()
    /**
     * True only between a CALL_ACTION_STARTED result and the next onResume check that consumes it.
     */
    private var waitingForCallAction = false
    /**
     * Carries the name of the permission to request; only RECORD_AUDIO is posted here.
     */
    val permissionRequests = MutableLiveData<Resource<String>>()

    private fun registerTwilio() {
        viewModelScope.launch(RegisterTwilioExceptionHandler(this@CallScreenerActivationViewModel)) {
            val result = twilioManager.registerTwilio()
            loadingState.value = Resource(false)
            if (result) {
                deviceUserInfoManager.setScreenerEnabled(true)
                navigationEvents.value =
                    Resource(
                        SetDefaultPhoneAppDialogFragmentDirections.actionActivationFragmentToCallScreenerActivateSuccessFragment()
                    )
                // Called with sendWhiteList = true after the enabled flag and the success
                // navigation are already set, so an exception here reaches
                // RegisterTwilioExceptionHandler.
                ecsSettingsUpdateUseCase.update(sendWhiteList = true)
            } else {
                Logger2.d("Failed to register on Twilio")
                navigationEvents.value =
                    Resource(
                        SetDefaultPhoneAppDialogFragmentDirections.actionToActivationErrorWithDisableOptionFragment()
                    )
            }
        }
    }

    private fun activateCcf() {
        // Set before the launch so loading shows while remote config and preferences are read.
        loadingState.value = Resource(true)
        viewModelScope.launch(ActivateCcfExceptionHandler(this@CallScreenerActivationViewModel)) {
            val forwardingNumber =
                remoteConfigManager.getString("call_screener_forwarding_number")
            val pushToken = userSharedPreferences.getPushToken()
            val settings =
                UpdateUserSettingsRequest(
                    status = UpdateUserSettingsStatus.ENABLED,
                    settings = UpdateUserSettings(getUpdateUserBlockSettings()),
                    fcmToken = pushToken
                )
            // The request carries ENABLED status, the block settings built on Dispatchers.Default
            // and the stored push token.
            val result =
                HiyaCallerIdUi.activateConditionalCallForwarding(forwardingNumber, settings)
            // Any status other than the three handled ones posts nothing and leaves loading true.
            when (result) {
                CallScreenerStatus.FAILED -> {
                    loadingState.value = Resource(false)
                    navigationEvents.value =
                        Resource(
                            SetDefaultPhoneAppDialogFragmentDirections.actionToActivationErrorDialog()
                        )
                    Logger2.d("Failed to activate CCF")
                }

                // Loading stays on; onResume picks this flag up after the user returns from the
                // forwarding call.
                CallScreenerStatus.CALL_ACTION_STARTED -> {
                    waitingForCallAction = true
                }

                CallScreenerStatus.SUCCESS -> {
                    registerTwilio()
                }

                else -> {}
            }
        }
    }

    /**
     * Runs on Dispatchers.Default and splits the block list by isEnabled: enabled entries become
     * phoneNumbers and disabled ones become prefixes. For entries 111 enabled and 222 disabled
     * this gives phoneNumbers [111] and prefixes [222]; a null blacklist gives two empty lists.
     */
    private suspend fun getUpdateUserBlockSettings() = withContext(Dispatchers.Default) {
        val (enabledRules, disabledRules) = blockListProvider.blacklist.orEmpty().partition { it.isEnabled }
        val blockFraud = deviceUserInfoManager.isFraudScamCallBlocked(context)
        val blockSpam = deviceUserInfoManager.isSpamCallBlocked(context)

        val phoneNumbers = enabledRules.map { it.number }
        val prefixes = disabledRules.map { it.number }

        return@withContext UpdateUserBlockSettings(
            fraud = blockFraud,
            spam = blockSpam,
            phoneNumbers = phoneNumbers,
            prefixes = prefixes
        )
    }

    init {
        AnalyticsLogger.logScreenView(analyticsManager, "prem_onboard_cs_activation")
    }

    /**
     * False is a no-op; true skips the checks in startActivationFlow and goes straight to
     * activateCcf.
     */
    fun activateCcfIfEnabled(enabled: Boolean) {
        if (enabled) {
            activateCcf()
        }
    }


    fun onActivateRetry() {
        startActivationFlow()
    }

    /**
     * A denial does nothing; a grant reruns the full flow, so the remaining checks still apply.
     */
    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            startActivationFlow()
        }
    }

    fun onSkip() {
        AnalyticsLogger.logAction(analyticsManager, "skip", "prem_onboard_cs_activation")
        skipEvents.value = Resource(Unit)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume launches its own check; the flag is cleared before registerTwilio on the
        // main-thread scope, so two resumes within the delay still register only once.
        viewModelScope.launch {
            // After the forwarding call action, finish the activation once the app is resumed.
            delay(1000)
            if (waitingForCallAction) {
                // registerTwilio posts the success or the disable-option error once it has an answer.
                waitingForCallAction = false
                registerTwilio()
            }
        }
    }

    /**
     * The first unmet condition wins, so later checks, such as the screener state, only run once
     * the earlier ones pass.
     */
    fun startActivationFlow() {
        AnalyticsLogger.logAction(
            analyticsManager,
            "activate",
            "prem_onboard_cs_activation"
        )
        when {
            !defaultDialerManager.isDefaultDialer() -> {
                val description =
                    context.getString(R.string.set_default_app_call_screener_description)
                navigationEvents.value =
                    Resource(
                        SetDefaultPhoneAppDialogFragmentDirections.actionActivationFragmentToDefaultPhoneAppDialogFragment(
                            description,
                            ParentScreen.ECS_ACTIVATION
                        )
                    )
            }

            !permissionHandler.hasAllPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)) -> {
                permissionRequests.value = Resource(Manifest.permission.RECORD_AUDIO)
            }

            // The comparison with true treats a null result like false, so null also falls through
            // to activateCcf.
            HiyaCallerIdUi.setCallScreenerEnabled() == true -> {
                navigationEvents.value =
                    Resource(
                        SetDefaultPhoneAppDialogFragmentDirections.actionToPhoneCallWarningDialogFragment(
                            PhoneCallWarningDialogFragment.ParentScreen.ECS_ACTIVATION,
                            Action.ENABLE
                        )
                    )
            }

            else -> {
                activateCcf()
            }
        }
    }
}
