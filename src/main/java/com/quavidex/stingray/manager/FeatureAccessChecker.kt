/*
 * Grants access when number verification is enabled, otherwise only if sending the phone number is
 * allowed.
 */
package com.quavidex.stingray.manager

class FeatureAccessChecker(
    private val deviceUserInfoManager: UserSettingsManager,
    private val appFeaturesManager: NumberVerificationManager
) {

    fun isFeatureAccessible(): Boolean {
        return if (appFeaturesManager.isNumberVerificationEnabled()) true else deviceUserInfoManager.isSendPhoneNumberAllowed()
    }
}
