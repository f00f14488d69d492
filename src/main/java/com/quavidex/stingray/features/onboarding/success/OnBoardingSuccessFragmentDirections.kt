/*
 * Supplies the two navigation actions, without arguments, that lead away from the success screen:
 * to call-screener activation and to the bottom sheet.
 */
package com.quavidex.stingray.features.onboarding.success

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class OnBoardingSuccessFragmentDirections private constructor() {
    companion object {
        fun toCallScreenerActivation(): NavDirections = ActionOnlyNavDirections(R.id.action_successFragment_to_callScreenerActivationFragment)

        fun toBottomSheet(): NavDirections = ActionOnlyNavDirections(R.id.action_landingFragment_to_bottomSheet)
    }
}
