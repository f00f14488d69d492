/*
 * Builds the NavDirections used to leave the landing screen. Each companion factory pairs an
 * action id from the navigation resources with the arguments that action takes. Actions without
 * arguments use ActionOnlyNavDirections. The permission and success actions use private data
 * classes that write their fields into a Bundle under fixed keys, and the destination fragments
 * must read those same key names.
 */
package com.quavidex.stingray.features.onboarding.landing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavidex.stingray.manager.OnBoardingManager.Type
import com.webascender.callerid.R
import java.io.Serializable

/**
 * The constructor is private, so the class is used only through its companion factories.
 */
class LandingFragmentDirections private constructor() {
  private data class ActionLandingFragmentToPermissionFragment(
    val onBoardingType: Type
  ) : NavDirections {
    override val actionId: Int = R.id.action_landingFragment_to_permissionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs each time arguments is read. If Type is an enum, it falls to the
        // Serializable branch, because java.lang.Enum implements Serializable. A type that is
        // neither would throw here, at navigation time.
        if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
          result.putParcelable("onBoardingType", this.onBoardingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
          result.putSerializable("onBoardingType", this.onBoardingType as Serializable)
        } else {
          throw UnsupportedOperationException(Type::class.java.name + 
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionLandingFragmentToSuccessFragment(
    val headingResource: Int,
    val descriptionResource: Int,
    val drawableResource: Int,
    val cancelSubscription: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_landingFragment_to_successFragment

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

  companion object {
    fun toEnableCallerIdFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_landingFragment_to_enableCallerIdFragment)

    fun toUpsellFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_landingFragment_to_upsellFragment)

    fun toVerificationFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_landingFragment_to_verificationFragment)

    fun toPermissionFragment(onBoardingType: Type): NavDirections =
        ActionLandingFragmentToPermissionFragment(onBoardingType)

    /**
     * cancelSubscription defaults to false, so callers that omit it send false under the
     * "cancelSubscription" key.
     */
    fun toSuccessFragment(
      headingResource: Int,
      descriptionResource: Int,
      drawableResource: Int,
      cancelSubscription: Boolean = false
    ): NavDirections = 
        ActionLandingFragmentToSuccessFragment(headingResource, descriptionResource,
        drawableResource, cancelSubscription)
  }
}
