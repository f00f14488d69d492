/*
 * Builds the navigation directions that open the warning dialog. The factory wraps parentScreen
 * and action in a private data class. That class's arguments getter packs them into a new Bundle
 * under "parentScreen" and "action", and its actionId names the navigation action. These keys must
 * match what the dialog's navArgs read.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.webascender.callerid.R
import java.io.Serializable

/**
 * The private constructor means no instances are made; callers use only the companion factory.
 */
class PhoneCallWarningDialogFragmentDirections private constructor() {
  companion object {
    fun actionToPhoneCallWarningDialogFragment(parentScreen: PhoneCallWarningDialogFragment.ParentScreen, action: Action): NavDirections =
        ActionToPhoneCallWarningDialogFragment(parentScreen, action)
  }

  private data class ActionToPhoneCallWarningDialogFragment(
    private val parentScreen: PhoneCallWarningDialogFragment.ParentScreen,
    private val action: Action
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Kotlin enums extend java.lang.Enum, which is Serializable, so unless ParentScreen also
        // implements Parcelable the putSerializable branch is taken. The throw is reached only by
        // a type that is neither, and only when arguments is read at navigation time.
        if (Parcelable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putParcelable("parentScreen", this.parentScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putSerializable("parentScreen", this.parentScreen as Serializable)
        } else {
          throw UnsupportedOperationException(PhoneCallWarningDialogFragment.ParentScreen::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Action takes the same Parcelable, then Serializable, then throw path as parentScreen.
        if (Parcelable::class.java.isAssignableFrom(Action::class.java)) {
          result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Action::class.java)) {
          result.putSerializable("action", this.action as Serializable)
        } else {
          throw UnsupportedOperationException(Action::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override val actionId: Int = R.id.action_to_phoneCallWarningDialogFragment
  }
}
