/*
 * Holds the default-phone-app dialog's navigation arguments and rebuilds them from a Bundle.
 * fromBundle requires both "message" and "parentScreen" and rejects null values. It throws
 * IllegalArgumentException for either a missing key or a null value, so the fragment's navArgs
 * lookup fails at once instead of yielding a half-filled object.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class SetDefaultPhoneAppDialogFragmentArgs(
    val message: String,
    val parentScreen: ParentScreen
) : androidx.navigation.NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SetDefaultPhoneAppDialogFragmentArgs {
            // Sets the class loader so that stored Serializable or Parcelable values are rebuilt
            // with this app's classes.
            bundle.setClassLoader(SetDefaultPhoneAppDialogFragmentArgs::class.java.classLoader)
            val __message : String?
            if (bundle.containsKey("message")) {
                // getString returns null both for an absent key and for a stored null; the
                // containsKey test above separates the two cases and gives each its own message.
                __message = bundle.getString("message")
                if (__message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            val __parentScreen : ParentScreen?
            if (bundle.containsKey("parentScreen")) {
                // An enum is Serializable, so this test passes and the value is read directly; the
                // UnsupportedOperationException covers only types that are neither.
                if (Parcelable::class.java.isAssignableFrom(ParentScreen::class.java) ||
                        Serializable::class.java.isAssignableFrom(ParentScreen::class.java)) {
                    // The cast is to the nullable type, so a stored null reaches the explicit
                    // check below instead of failing here.
                    __parentScreen = bundle.get("parentScreen") as ParentScreen?
                } else {
                    throw UnsupportedOperationException(ParentScreen::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__parentScreen == null) {
                  throw IllegalArgumentException("Argument \"parentScreen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"parentScreen\" is missing and does not have an android:defaultValue")
            }
            return SetDefaultPhoneAppDialogFragmentArgs(__message, __parentScreen)
        }
    }
}
