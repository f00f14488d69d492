/*
 * Turns a successful phone verification into the next onboarding screen. handleVerificationSuccess
 * first saves the number through storePhoneNumber, then starts authenticate on the
 * AuthSessionLoader and suspends until one of its two callbacks resumes the coroutine. The success
 * callback reads Select and premium state to choose the NavDirections, and the failure callback
 * rethrows the error to the caller. Because saving happens before authentication, the number and
 * verification flag stay stored even when authentication later fails.
 */
package com.quavidex.stingray.features.onboarding.verfication.domain

import androidx.navigation.NavDirections
import auth.AuthSessionLoader
import com.quavidex.stingray.features.onboarding.verfication.presentation.OnBoardingVerificationFragmentDirections
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.SubscriptionInfo
import com.quavidex.stingray.util.PhoneNumberFormatter2.formatPhoneNumberToE164
import com.quavidex.stingray.util.PhoneNumberFormatter2.isLengthValid
import com.quavidex.stingray.util.TextUtils2
import com.webascender.callerid.R
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.Logger2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VerificationSuccessHandlingUseCase(
    private val simIso: String,
    private val deviceUserInfoManager: UserSettingsManager,
    private val selectManager: SelectManager,
    private val premiumManager: PremiumManager,
    private val authenticationRepository: AuthSessionLoader
) {

    /**
     * Only forwards to cancel on the loader; cancelling the coroutine of handleVerificationSuccess
     * does not call this, since no invokeOnCancellation handler is registered.
     */
    fun resetAuthentication() = authenticationRepository.cancel()

    // Stores the verified number, authenticates and picks the next onboarding screen
    suspend fun handleVerificationSuccess(phoneNumber: String): NavDirections = suspendCancellableCoroutine { suspensionContinuation ->
        storePhoneNumber(phoneNumber)
        // Only these callbacks end the suspension, so if neither ever runs, the caller stays
        // suspended until its own coroutine is cancelled.
        authenticationRepository.authenticate({
            // Select takes precedence over premium. cancelSubscription is true only for SUBSCRIBED status.
            // Users who are neither get the upsell screen.
            val navigationDirections = if (selectManager.isSelectActive()) {
                // Example: Select active with status SUBSCRIBED gives the welcome screen with
                // cancelSubscription true, while Select active with any other status gives false.
                OnBoardingVerificationFragmentDirections.actionOtpInputFragmentToSuccessFragment(
                    headingResource = R.string.welcome,
                    descriptionResource = R.string.welcome_description,
                    drawableResource = R.drawable.ic_onboarding_success,
                    cancelSubscription = premiumManager.subscriptionInfo.status == SubscriptionInfo.Status.SUBSCRIBED
                )
            } else if (premiumManager.isPremiumUser()) {
                OnBoardingVerificationFragmentDirections.actionOtpInputFragmentToSuccessFragment(
                    headingResource = R.string.success,
                    descriptionResource = R.string.success_description,
                    drawableResource = R.drawable.ic_onboarding_success
                )
            } else {
                OnBoardingVerificationFragmentDirections.actionOtpInputFragmentToUpsellFragment()
            }
            // Resuming an already resumed continuation throws IllegalStateException, so this check
            // keeps a repeated callback from crashing.
            if (suspensionContinuation.isActive) {
                suspensionContinuation.resume(navigationDirections)
            }
        }, {
            // The failure reaches the caller as an exception thrown from
            // handleVerificationSuccess.
            if (suspensionContinuation.isActive) {
                suspensionContinuation.resumeWithException(it)
            }
        })
    }

    private fun storePhoneNumber(phoneNumber: String) {
        // The number is formatted with simIso; an empty result skips the whole block, so nothing
        // is saved and the flag is left as it was.
        val phoneNumberFormatted = formatPhoneNumberToE164(phoneNumber, simIso)
        if (TextUtils2.isNotEmpty(phoneNumberFormatted)) {
            deviceUserInfoManager.setUserPhoneNumber(phoneNumberFormatted)
            // The verification flag is set only together with a stored formatted number.
            deviceUserInfoManager.setVerificationFlag(true)

            // A bad length is only logged, and by this point the number and flag are already
            // saved.
            if (!isLengthValid(phoneNumberFormatted)) {
                Logger2.error(IllegalStateException(), "Formatted phone number has invalid length.")
            }
        }
    }
}
