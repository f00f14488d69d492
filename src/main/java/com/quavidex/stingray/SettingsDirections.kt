/*
 * Creates argument-free NavDirections from fixed action IDs in R: one leads to the settings
 * fragment and one to the error-validation destination.
 */
package com.quavidex.stingray

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

class SettingsDirections {
    companion object Companion {
        fun actionToSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_settingsFragment)

        fun actionGlobalErrorValidation(): NavDirections = ActionOnlyNavDirections(R.id.action_global_error_validation)
    }
}
