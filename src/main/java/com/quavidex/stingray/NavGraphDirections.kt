package com.quavidex.stingray

import android.os.Bundle
import androidx.navigation.NavDirections
import com.webascender.callerid.R

/**
 * Global actions of the onboarding nav graph.
 */
class NavGraphDirections private constructor() {
    /**
     * Goes to the success screen from anywhere in the graph, with its heading, description and picture.
     */
    data class Success(
        val headingResource: Int,
        val descriptionResource: Int,
        val drawableResource: Int,
        val cancelSubscription: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_successFragment

        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putInt("headingResource", headingResource)
            result.putInt("descriptionResource", descriptionResource)
            result.putInt("drawableResource", drawableResource)
            result.putBoolean("cancelSubscription", cancelSubscription)
            return result
        }
    }
}
