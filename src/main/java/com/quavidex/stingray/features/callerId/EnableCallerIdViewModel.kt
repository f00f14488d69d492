/*
 * Drives the caller ID onboarding screen. The enable click logs analytics and emits navigation to
 * the default phone app dialog. Skipping, or a positive result from that dialog, marks onboarding
 * complete and emits a close event. Each event is wrapped in OneTimeValue and set on LiveData that
 * the fragment observes.
 */
package com.quavidex.stingray.features.callerId

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.activateCallScreener.ParentScreen
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.PrefSettings
import com.quavidex.stingray.util.logEvent
import com.quavidex.stingray.util.logScreenView
import com.webascender.callerid.R

class EnableCallerIdViewModel(
    private val context: Context,
    private val appSettingsManager: PrefSettings,
    private val onBoardingManager: OnBoardingManager,
    private val analyticsManager: AnalyticsTracker
) : ViewModel() {

    init {
        // Runs once per ViewModel instance, so a configuration change that reuses the cached
        // ViewModel does not log the screen view again.
        analyticsManager.logScreenView("basic_onboard_default_app")
    }

    val closeEvent = MutableLiveData<OneTimeValue<Unit>>()
    val navigationEvent = MutableLiveData<OneTimeValue<NavDirections>>()
    val defaultAppStatus = MutableLiveData<OneTimeValue<Boolean>>()

    fun onEnableClicked() {
        analyticsManager.logEvent("activate", "basic_onboard_default_app")
        launchDefaultPhoneAppDialog(ParentScreen.ENABLE_CALLER_ID)
    }

    fun onDefaultPhoneAppResult(defaultPhoneAppActive: Boolean) {
        // A false result changes nothing and leaves the user on this screen to try again or skip.
        if (defaultPhoneAppActive) {
            completeOnboarding()
            closeEvent.value = OneTimeValue(Unit)
        }
    }

    fun onSkipClicked() {
        // Settings are written before closeEvent is set because setting a LiveData value on the
        // main thread notifies active observers at once, and the fragment's observer then ends
        // onboarding in the host.
        completeOnboarding()
        analyticsManager.logEvent("activate", "skip")
        closeEvent.value = OneTimeValue(Unit)
    }

    private fun completeOnboarding() {
        appSettingsManager.setEnabled(true)
        onBoardingManager.setOnboardingComplete(true)
    }

    private fun launchDefaultPhoneAppDialog(parentScreen: ParentScreen) {
        val message = context.getString(R.string.set_default_app_fullscreen_callerid_description)
        val navigationEvent = EnableCallerIdFragmentDirections.actionToDefaultPhoneAppDialog(message, parentScreen)
        this.navigationEvent.value = OneTimeValue(navigationEvent)
    }
}
