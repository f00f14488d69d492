/*
 * Supplies the single navigation action from this screen to phone verification; the action carries
 * no arguments.
 */
package com.quavidex.stingray.features.onboarding.permission

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

class OnBoardingPermissionFragmentDirections {
    companion object {
        fun getToVerificationAction(): NavDirections = ActionOnlyNavDirections(R.id.action_permissionFragment_to_verificationFragment)
    }
}
