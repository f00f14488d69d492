/*
 * Decides where the change-number flow starts and publishes that choice as a navigation event for
 * an observer to act on.
 */
package com.quavidex.stingray.features.settings.changeNumber

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.UserSettingsManager

class ChangeNumberNavViewModel(
    private val deviceUserInfoManager: UserSettingsManager
) : ViewModel() {

    val navigationEvents = MutableLiveData<OneTimeValue<NavDirections>>()

    fun navigate() {
        // With the dialer enabled, the user goes to the disable-call-screener dialog first;
        // otherwise they go straight to phone number entry.
        if (deviceUserInfoManager.isDialerEnabled()) {
            navigationEvents.value = OneTimeValue(ChangeNumberDirections.toDisableCallScreenerDialogFragment())
        } else {
            navigationEvents.value = OneTimeValue(ChangeNumberDirections.toVerificationPhoneInputFragment())
        }
    }
}
