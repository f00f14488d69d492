/*
 * Supplies the argument-free navigation action to the my-phone-number screen, which is used after
 * phone verification finishes.
 */
package com.quavidex.stingray.features.settings.changeNumber

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

class MyPhoneNumberDirections {
    companion object {
        fun toMyPhoneNumberFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_myPhoneNumberFragment)
    }
}
