/*
 * Rebuilds the phone-call warning dialog's two required arguments from a Bundle. It rejects a
 * bundle where either argument is missing or null. fromBundle checks parentScreen before action,
 * so a bundle lacking both reports parentScreen.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavidex.stingray.features.activateCallScreener.PhoneCallWarningDialogFragment.ParentScreen
import java.io.Serializable

data class PhoneCallWarningDialogFragmentArgs(
    val parentScreen: ParentScreen,
    val action: Action
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneCallWarningDialogFragmentArgs {
            // Setting the bundle's class loader to this class's loader lets Parcelable or
            // Serializable values of app types be unmarshalled on read.
            bundle.classLoader = PhoneCallWarningDialogFragmentArgs::class.java.classLoader
            val __parentScreen : ParentScreen?
            if (bundle.containsKey("parentScreen")) {
                // The check looks at the declared class, not the stored value, so it gives the
                // same answer for every bundle; enums pass because Kotlin enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(ParentScreen::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParentScreen::class.java)) {
                    __parentScreen = bundle.get("parentScreen") as ParentScreen?
                } else {
                    throw UnsupportedOperationException(ParentScreen::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key.
                if (__parentScreen == null) {
                    throw IllegalArgumentException("Argument \"parentScreen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parentScreen\" is missing and does not have an android:defaultValue")
            }
            val __action : Action?
            if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(Action::class.java) ||
                    Serializable::class.java.isAssignableFrom(Action::class.java)) {
                    __action = bundle.get("action") as Action?
                } else {
                    throw UnsupportedOperationException(Action::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here, because each branch above either assigns a non-null
            // value or throws.
            return PhoneCallWarningDialogFragmentArgs(__parentScreen, __action)
        }
    }
}
