/*
 * Builds the navigation action from the caller ID screen to the default phone app dialog, carrying
 * a message string and a ParentScreen as its arguments.
 */
package com.quavidex.stingray.features.callerId

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.activateCallScreener.ParentScreen
import com.webascender.callerid.R
import java.io.Serializable

class EnableCallerIdFragmentDirections private constructor() {
  companion object {
    fun actionToDefaultPhoneAppDialog(message: String, parentScreen: ParentScreen): NavDirections
        = ActionEnableCallerIdFragmentToDefaultPhoneAppDialogFragment(message, parentScreen)

  }
  /**
   * As a data class, two actions with equal message and parentScreen compare equal.
   */
  private data class ActionEnableCallerIdFragmentToDefaultPhoneAppDialogFragment(
    private val message: String,
    private val parentScreen: ParentScreen
  ) : NavDirections {
    override val actionId: Int = R.id.action_enableCallerIdFragment_to_defaultPhoneAppDialogFragment

    /**
     * The Bundle is rebuilt on every read. ParentScreen is stored as Parcelable if it implements
     * that, otherwise as Serializable. If it is neither, reading arguments throws, so the failure
     * shows up when the action is used for navigation rather than when it is created.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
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
  }
}
