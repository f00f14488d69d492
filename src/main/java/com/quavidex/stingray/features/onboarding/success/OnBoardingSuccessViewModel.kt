/*
 * Drives the onboarding success screen: at creation it publishes whether the set-default button
 * should show and logs the screen under a Select or premium name. The skip tap and a granted
 * default-dialer result both end in navigateOnSuccess. That method emits either a direction to
 * call-screener activation or a finish event. A granted result first publishes user flags and
 * enables the overlay.
 */
package com.quavidex.stingray.features.onboarding.success

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavDirections
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.util.logAction
import com.quavidex.stingray.util.logScreen

/**
 * Screen [OnBoardingSuccessFragment] after Premium or Select onboarding is complete.
 */
class OnBoardingSuccessViewModel(
    private val defaultDialerManager: CallerIdOverlayManager,
    private val analyticsManager: AnalyticsTracker,
    private val userFlagsManager: AnalyticsUserFlagsManager,
    private val featureFlagProvider: FlagState,
    private val selectManager: SelectManager
) : ViewModel() {

    val finishEvent = MutableLiveData<OneTimeValue<Unit>>()
    val navigateEvent = MutableLiveData<OneTimeValue<NavDirections>>()
    val defaultDialerState = MutableLiveData<Boolean>()

    init {
        // Read only here, so later changes to the in-call UI setting are not reflected while this
        // ViewModel lives.
        defaultDialerState.value = defaultDialerManager.isInCallUiEnabled()
        analyticsManager.logScreen(getCurrentScreenName())
    }

    private fun getCurrentScreenName(): String {
        return if (selectManager.isSelectActive()) {
            "select_success"
        } else {
            "premium_success"
        }
    }

    private fun navigateOnSuccess() {
        // Routes to activation only when both the feature flag and the screening check are true;
        // otherwise onboarding finishes.
        if (featureFlagProvider.flag && HiyaCallerIdUi.isScreeningEnabled()) {
            val directions = OnBoardingSuccessFragmentDirections.toCallScreenerActivation()
            navigateEvent.value = OneTimeValue(directions)
        } else {
            finishEvent.value = OneTimeValue(Unit)
        }
    }

    fun onSetDefaultResult(granted: Boolean) {
        // A denied or cancelled request does nothing, leaving the user on this screen to retry or
        // skip.
        if (granted) {
            userFlagsManager.publishFlags()
            defaultDialerManager.setOverlayEnabled(true)
            navigateOnSuccess()
        }
    }

    fun onSetDefaultClicked(resultLauncher: ActivityResultLauncher<Intent>) {
        analyticsManager.logAction("set_default_app", getCurrentScreenName())
        // The launcher's result comes back later through the fragment to onSetDefaultResult.
        defaultDialerManager.requestDialerRoleWithLauncher(resultLauncher)
    }

    fun onSkipClicked() {
        analyticsManager.logAction("skip_set_default_app", getCurrentScreenName())
        navigateOnSuccess()
    }
}
