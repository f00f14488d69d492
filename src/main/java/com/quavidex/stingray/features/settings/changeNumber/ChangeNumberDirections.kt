/*
 * Builds argument-free navigation directions for the two screens the change-number flow can open
 * next, each wrapping one navigation action id.
 */
package com.quavidex.stingray.features.settings.changeNumber

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

class ChangeNumberDirections {
    companion object {
        fun toDisableCallScreenerDialogFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_disableCallScreenerDialogFragment)

        fun toVerificationPhoneInputFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_verificationPhoneInputFragment)
    }
}
