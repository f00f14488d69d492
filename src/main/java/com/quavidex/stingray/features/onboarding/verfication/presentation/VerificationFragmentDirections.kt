/*
 * Supplies the action from the verification screen to the OTP input screen, which the ViewModel
 * posts from onCodeSent on the first send only.
 */
package com.quavidex.stingray.features.onboarding.verfication.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

class VerificationFragmentDirections private constructor() {
    companion object {
        fun actionVerificationFragmentToOtpInputFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_verificationFragment_to_otpInputFragment)
    }
}
