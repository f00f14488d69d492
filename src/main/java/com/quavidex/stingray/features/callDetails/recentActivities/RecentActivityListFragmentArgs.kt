/*
 * Wraps the required "phones" string array handed to the recent-activity list screen as a
 * navigation argument, and rebuilds it from a Bundle through fromBundle. Equality, hashing and
 * text form go by array contents, so two instances holding equal phone lists compare equal.
 */
package com.quavidex.stingray.features.callDetails.recentActivities

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Arrays

class RecentActivityListFragmentArgs(val phones: Array<String>) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentActivityListFragmentArgs) return false

        // Arrays.equals compares element by element, while the array's own equals would only match
        // the same instance.
        if (!Arrays.equals(phones, other.phones)) return false

        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(phones)
    }

    override fun toString(): String {
        return "RecentActivityListFragmentArgs(phones=" + Arrays.toString(phones) + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecentActivityListFragmentArgs {
            bundle.classLoader = RecentActivityListFragmentArgs::class.java.classLoader
            val __phones : Array<String>?
            if (bundle.containsKey("phones")) {
                __phones = bundle.getStringArray("phones")
                if (__phones == null) {
                    throw IllegalArgumentException("Argument \"phones\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phones\" is missing and does not have an android:defaultValue")
            }
            return RecentActivityListFragmentArgs(__phones)
        }
    }
}
