/*
 * Holds the single required "source" argument of the premium plan sheet and rebuilds it from a
 * navigation Bundle. fromBundle accepts the value only if Source is Parcelable or Serializable,
 * and it throws if the key is missing or holds null. Equality, hashing and toString are all based
 * on that one field.
 */
package com.quavidex.stingray.features.onboarding.upsell

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class PremiumPlanDialogFragmentArgs(
    val source: Source
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumPlanDialogFragmentArgs {
            // Sets the class loader so a Parcelable Source can be unmarshalled from the bundle.
            bundle.classLoader = PremiumPlanDialogFragmentArgs::class.java.classLoader
            val __source : Source?
            if (bundle.containsKey("source")) {
                // Reading is done through the Parcelable or Serializable path; any other Source
                // type throws UnsupportedOperationException, even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
                        Serializable::class.java.isAssignableFrom(Source::class.java)) {
                    __source = bundle.get("source") as Source?
                } else {
                    throw UnsupportedOperationException(Source::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key whose value is null is rejected just like a missing key, so the
                // constructor always receives a non-null Source.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return PremiumPlanDialogFragmentArgs(__source)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals this class.
        if (other?.javaClass != javaClass) return false

        other as PremiumPlanDialogFragmentArgs

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived from source alone, which keeps it consistent with equals.
        var result = source.hashCode()
        return result
    }

    override fun toString(): String {
        return "PremiumPlanDialogFragmentArgs(source=$source)"
    }
}
