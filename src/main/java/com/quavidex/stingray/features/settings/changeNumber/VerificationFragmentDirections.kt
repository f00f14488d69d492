/*
 * Supplies the argument-free navigation action from phone number entry to the one-time code entry
 * screen.
 */
package com.quavidex.stingray.features.settings.changeNumber

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

class VerificationFragmentDirections {
    companion object {
        fun toVerificationOtpInputFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_verificationOtpInputFragment)
    }
}
