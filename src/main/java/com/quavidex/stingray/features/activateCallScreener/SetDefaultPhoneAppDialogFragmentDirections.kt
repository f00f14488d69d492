/*
 * Factory for the navigation actions leaving the default-phone-app dialog. Three actions carry no
 * arguments and are plain ActionOnlyNavDirections holding only an id. The other two are private
 * data classes that build a new Bundle each time arguments is read. Their keys "message",
 * "parentScreen" and "action" must match what each destination reads; for example,
 * SetDefaultPhoneAppDialogFragmentArgs.fromBundle reads "message" and "parentScreen". Because they
 * are data classes, two directions with equal arguments compare equal.
 */
package com.quavidex.stingray.features.activateCallScreener

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R
import java.io.Serializable

/**
 * Not instantiable; only the companion factory is used.
 */
class SetDefaultPhoneAppDialogFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so the destination receives
     * nothing beyond the action id.
     */
    fun actionToActivationErrorDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_activationErrorDialog)

    fun actionToActivationErrorWithDisableOptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_activationErrorWithDisableOptionFragment)

    fun actionActivationFragmentToCallScreenerActivateSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_activationFragment_to_callScreenerActivateSuccessFragment)

    /**
     * Only the values are captured here; packing and any type check happen later, when navigation
     * reads arguments.
     */
    fun actionActivationFragmentToDefaultPhoneAppDialogFragment(message: String, parentScreen:
            ParentScreen): NavDirections =
        ActionActivationFragmentToDefaultPhoneAppDialogFragment(message, parentScreen)

    /**
     * Builds the same data as
     * PhoneCallWarningDialogFragmentDirections.actionToPhoneCallWarningDialogFragment, with the
     * same action id and keys; the two copies must be kept in step.
     */
    fun actionToPhoneCallWarningDialogFragment(parentScreen:
            PhoneCallWarningDialogFragment.ParentScreen, action: Action): NavDirections =
        ActionToPhoneCallWarningDialogFragment(parentScreen, action)
  }

  private data class ActionActivationFragmentToDefaultPhoneAppDialogFragment(
    private val message: String,
    private val parentScreen: ParentScreen
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // message is non-null by type, so a Bundle built here passes fromBundle's null check for
        // "message".
        result.putString("message", this.message)
        // ParentScreen is an enum and therefore Serializable, so unless it also implements
        // Parcelable it is stored with putSerializable, which fromBundle reads back through
        // bundle.get.
        if (Parcelable::class.java.isAssignableFrom(ParentScreen::class.java)) {
          result.putParcelable("parentScreen", this.parentScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParentScreen::class.java)) {
          result.putSerializable("parentScreen", this.parentScreen as Serializable)
        } else {
          throw UnsupportedOperationException(ParentScreen::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * The action id resolved by the NavController; it must exist in the navigation graph, or
     * navigating with these directions fails.
     */
    override val actionId: Int = R.id.action_activationFragment_to_defaultPhoneAppDialogFragment
  }

  /**
   * Mirrors the class in PhoneCallWarningDialogFragmentDirections; it is private there, so this
   * file keeps its own copy.
   */
  private data class ActionToPhoneCallWarningDialogFragment(
    private val parentScreen: PhoneCallWarningDialogFragment.ParentScreen,
    private val action: Action
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putParcelable("parentScreen", this.parentScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putSerializable("parentScreen", this.parentScreen as Serializable)
        } else {
          throw UnsupportedOperationException(PhoneCallWarningDialogFragment.ParentScreen::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As with parentScreen, the branch depends on which interface Action implements; a type
        // with neither throws when arguments is read, at navigation time, not at construction.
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
