/*
 * Rebuilds the call details navigation argument from a Bundle. fromBundle reads the single
 * required callLogItem entry and wraps it. It throws when the key is absent, when the stored value
 * is null, or when CallLogItem is neither Parcelable nor Serializable.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavidex.stingray.model.CallLogItem
import java.io.Serializable

data class CallLogDetailsFragmentArgs(
    val callLogItem: CallLogItem
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CallLogDetailsFragmentArgs {
            // The class loader is set before reading so that a parcelled CallLogItem can be
            // unmarshalled with this app's classes when get is called.
            bundle.classLoader = CallLogDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("callLogItem")) {
                // This checks the class rather than the stored value, so for a given build it
                // either always passes or always fails.
                if (Parcelable::class.java.isAssignableFrom(CallLogItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(CallLogItem::class.java)) {
                    val callLogItem = bundle.get("callLogItem") as CallLogItem?
                        ?: throw IllegalArgumentException(
                            "Argument \"callLogItem\" is marked as non-null but was passed a null value.")
                    return CallLogDetailsFragmentArgs(callLogItem)
                } else {
                    throw UnsupportedOperationException(
                        CallLogItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callLogItem\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
