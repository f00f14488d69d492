/*
 * Builds the navigation directions used to leave the OTP input screen. One action carries the
 * heading, description and drawable resource ids and a cancel-subscription flag in its argument
 * bundle, and the other action to the upsell screen carries no arguments.
 */
package com.quavidex.stingray.features.onboarding.verfication.presentation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

class OnBoardingVerificationFragmentDirections private constructor() {
    companion object {
        /**
         * Callers that pass only the three resource ids get a bundle with cancelSubscription set
         * to false.
         */
        fun actionOtpInputFragmentToSuccessFragment(headingResource: Int, descriptionResource: Int, drawableResource: Int, cancelSubscription: Boolean = false): NavDirections =
                ActionOtpInputFragmentToSuccessFragment(headingResource, descriptionResource, drawableResource, cancelSubscription)

        fun actionOtpInputFragmentToUpsellFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_otpInputFragment_to_upsellFragment)
    }

    private data class ActionOtpInputFragmentToSuccessFragment(val headingResource: Int, val descriptionResource: Int, val drawableResource: Int, val cancelSubscription: Boolean) : NavDirections {
        override val actionId = R.id.action_otpInputFragment_to_successFragment

        /**
         * A new Bundle is built on every read, and its keys must match the argument names the
         * destination looks up.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("headingResource", this.headingResource)
                result.putInt("descriptionResource", this.descriptionResource)
                result.putInt("drawableResource", this.drawableResource)
                result.putBoolean("cancelSubscription", this.cancelSubscription)
                return result
            }
    }
}
