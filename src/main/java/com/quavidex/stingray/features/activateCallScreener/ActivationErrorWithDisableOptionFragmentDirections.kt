package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.webascender.callerid.R
import java.io.Serializable

/**
 * Only the companion factory is meant to be used, so the constructor is private.
 */
class ActivationErrorWithDisableOptionFragmentDirections private constructor() {
  companion object {
    fun actionActivationErrorToPhoneCallDialog(parentScreen: PhoneCallWarningDialogFragment.ParentScreen, action: Action): NavDirections =
        ActionActivationErrorToPhoneCallDialog(parentScreen, action)
  }

  private data class ActionActivationErrorToPhoneCallDialog(
    private val parentScreen: PhoneCallWarningDialogFragment.ParentScreen,
    private val action: Action
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must match PhoneCallWarningDialogFragmentArgs.fromBundle.
        if (Parcelable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putParcelable("parentScreen", this.parentScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putSerializable("parentScreen", this.parentScreen as Serializable)
        } else {
          throw UnsupportedOperationException(PhoneCallWarningDialogFragment.ParentScreen::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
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

    override val actionId: Int = R.id.action_activationError_to_phoneCallDialog
  }
}
