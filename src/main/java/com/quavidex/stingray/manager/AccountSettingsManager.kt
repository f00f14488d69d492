/*
 * Exposes the account manager's login state and an enabled flag whose getter returns false
 * whatever setEnabled writes to shared preferences.
 */
package com.quavidex.stingray.manager

import com.quavidex.stingray.data.pref.AppPreferences

open class AccountSettingsManager constructor(private val userAccountManager: AccountManager,
                                         private val commonSharedPreferences: AppPreferences) {
    val isLoggedIn: Boolean
        get() = userAccountManager.isLoggedIn()

    // Always disabled
    val isEnabled: Boolean
        get() = false
    /**
     * Writes the value through setShowedPhoneVerification; isEnabled does not read it back.
     */
    fun setEnabled(enabled: Boolean) {
        commonSharedPreferences.setShowedPhoneVerification(enabled)
    }
}
