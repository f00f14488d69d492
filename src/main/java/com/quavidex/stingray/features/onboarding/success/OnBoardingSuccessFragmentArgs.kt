/*
 * Holds the four navigation arguments of the success screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. The heading, description and drawable resource ids are
 * required and throw IllegalArgumentException when absent, while cancelSubscription defaults to
 * false. equals, hashCode and toString all work on the same four fields, so two instances built
 * from equal bundles compare equal and hash alike.
 */
package com.quavidex.stingray.features.onboarding.success

import android.os.Bundle
import androidx.navigation.NavArgs

class OnBoardingSuccessFragmentArgs(
    val headingResource: Int,
    val descriptionResource: Int,
    val drawableResource: Int,
    val cancelSubscription: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnBoardingSuccessFragmentArgs {
            // Makes the bundle use this class's class loader while its values are read.
            bundle.classLoader = OnBoardingSuccessFragmentArgs::class.java.classLoader
            val __headingResource : Int
            if (bundle.containsKey("headingResource")) {
                __headingResource = bundle.getInt("headingResource")
            } else {
                throw IllegalArgumentException("Required argument \"headingResource\" is missing and does not have an android:defaultValue")
            }
            val __descriptionResource : Int
            if (bundle.containsKey("descriptionResource")) {
                __descriptionResource = bundle.getInt("descriptionResource")
            } else {
                throw IllegalArgumentException("Required argument \"descriptionResource\" is missing and does not have an android:defaultValue")
            }
            val __drawableResource : Int
            if (bundle.containsKey("drawableResource")) {
                __drawableResource = bundle.getInt("drawableResource")
            } else {
                throw IllegalArgumentException("Required argument \"drawableResource\" is missing and does not have an android:defaultValue")
            }
            // Optional: a bundle without this key yields false, so the success screen does not
            // open the cancel sheet.
            val __cancelSubscription : Boolean
            if (bundle.containsKey("cancelSubscription")) {
                __cancelSubscription = bundle.getBoolean("cancelSubscription")
            } else {
                __cancelSubscription =  false
            }
            return OnBoardingSuccessFragmentArgs(__headingResource, __descriptionResource,
                    __drawableResource, __cancelSubscription)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object whose runtime class differs, which also keeps the cast below
        // from failing.
        if (other?.javaClass != javaClass) return false

        other as OnBoardingSuccessFragmentArgs

        if (headingResource != other.headingResource) return false
        if (descriptionResource != other.descriptionResource) return false
        if (drawableResource != other.drawableResource) return false
        if (cancelSubscription != other.cancelSubscription) return false

        return true
    }

    @Suppress("CyclomaticComplexMethod")
    override fun hashCode(): Int {
        // Combines the fields with the factor 31; for ids 1, 2 and 3 and cancelSubscription true
        // it gives ((1*31+2)*31+3)*31+1 = 31807.
        var result = headingResource.hashCode()
        result = 31 * result + descriptionResource.hashCode()
        result = 31 * result + drawableResource.hashCode()
        result = 31 * result + (if (cancelSubscription) 1 else 0)
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    override fun toString(): String {
        // For example, ids 1, 2 and 3 with false print
        // OnBoardingSuccessFragmentArgs(headingResource=1, descriptionResource=2,
        // drawableResource=3, cancelSubscription=false).
        return "OnBoardingSuccessFragmentArgs(headingResource=$headingResource" + ", " +
                "descriptionResource=$descriptionResource" + ", " + "drawableResource=$drawableResource" +
                ", " + "cancelSubscription=$cancelSubscription" + ")"
    }
}
