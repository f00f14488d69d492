/*
 * Rebuilds this screen's navigation argument from a Bundle, and requires an onBoardingType entry
 * that is both present and non-null.
 */
package com.quavidex.stingray.features.onboarding.permission

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavidex.stingray.manager.OnBoardingManager
import java.io.Serializable

data class OnBoardingPermissionFragmentArgs(val onBoardingType: OnBoardingManager.Type) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnBoardingPermissionFragmentArgs {
            // Set so that the Bundle can load the Type class when it unparcels the stored value.
            bundle.classLoader = OnBoardingPermissionFragmentArgs::class.java.classLoader
            val __onBoardingType : OnBoardingManager.Type?
            if (bundle.containsKey("onBoardingType")) {
                // The value is read only when Type is Parcelable or Serializable, the forms a
                // Bundle can hold; otherwise the method throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(OnBoardingManager.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(OnBoardingManager.Type::class.java)) {
                    __onBoardingType =
                            bundle.get("onBoardingType") as OnBoardingManager.Type?
                } else {
                    throw UnsupportedOperationException(OnBoardingManager.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value under a present key is rejected just as a missing key is, so the
                // constructor always gets a non-null type.
                if (__onBoardingType == null) {
                    throw IllegalArgumentException("Argument \"onBoardingType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"onBoardingType\" is missing and does not have an android:defaultValue")
            }
            return OnBoardingPermissionFragmentArgs(__onBoardingType)
        }
    }
}
