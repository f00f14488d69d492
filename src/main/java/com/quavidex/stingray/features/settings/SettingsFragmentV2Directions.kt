/*
 * Builds the NavDirections objects for the navigation actions that leave the settings screen, each
 * pairing an action id with a Bundle of arguments. Callers use only the companion's factory
 * functions: actions without arguments return ActionOnlyNavDirections, and the three private data
 * classes hold their arguments and pack them into a fresh Bundle each time `arguments` is read. A
 * typed argument is stored as Parcelable when its declared class implements Parcelable, else as
 * Serializable, else reading `arguments` throws UnsupportedOperationException. The Bundle key
 * strings are the names under which the destination finds each argument.
 */
package com.quavidex.stingray.features.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.activateCallScreener.Action
import com.quavidex.stingray.features.activateCallScreener.ParentScreen
import com.quavidex.stingray.features.activateCallScreener.PhoneCallWarningDialogFragment
import com.quavidex.stingray.features.onboarding.upsell.Source
import com.webascender.callerid.R
import java.io.Serializable

/**
 * The constructor is private, so only the companion object is reachable from outside.
 */
class SettingsFragmentV2Directions private constructor() {
  /**
   * Holds the upsell Source for the premium plan bottom sheet; as a data class, two instances with
   * equal sources compare equal.
   */
  private data class ActionSettingsFragmentV2ToPremiumPlanBottomSheet(
    public val source: Source
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsFragmentV2_to_premiumPlanBottomSheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class Source, not on the runtime value, so the branch
        // taken is the same for every call; a Java enum is Serializable, so an enum Source takes
        // the putSerializable branch unless it also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          // The exception is thrown when `arguments` is read at navigation time, not when the
          // object is built.
          throw UnsupportedOperationException(Source::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Its parentScreen is the nested PhoneCallWarningDialogFragment.ParentScreen type, distinct from
   * the imported top-level ParentScreen used by the set-default-phone-app action.
   */
  private data class ActionToPhoneCallWarningDialogFragment(
    public val parentScreen: PhoneCallWarningDialogFragment.ParentScreen,
    public val action: Action
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_phoneCallWarningDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each argument is checked on its own and parentScreen is written first, so a failure on
        // action throws after parentScreen was already put, and that partial Bundle is discarded.
        if (Parcelable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putParcelable("parentScreen", this.parentScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putSerializable("parentScreen", this.parentScreen as Serializable)
        } else {
          throw UnsupportedOperationException(PhoneCallWarningDialogFragment.ParentScreen::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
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
  }

  private data class ActionSettingsFragmentV2ToSetDefaultPhoneAppDialogFragment(
    public val message: String,
    public val parentScreen: ParentScreen
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_settingsFragmentV2_to_setDefaultPhoneAppDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A String needs no type check and goes straight into the Bundle.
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

  /**
   * The data classes are private, so callers see only the NavDirections interface returned here.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument Bundle.
     */
    public fun toActivateCallScreenerActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragmentV2_to_activateCallScreenerActivity)

    public fun toPremiumPlanBottomSheet(source: Source): NavDirections =
        ActionSettingsFragmentV2ToPremiumPlanBottomSheet(source)

    public fun toPhoneCallWarningDialogFragment(parentScreen:
        PhoneCallWarningDialogFragment.ParentScreen, action: Action): NavDirections =
        ActionToPhoneCallWarningDialogFragment(parentScreen, action)

    public fun toSetDefaultPhoneAppDialogFragment(message: String, parentScreen: ParentScreen):
        NavDirections = ActionSettingsFragmentV2ToSetDefaultPhoneAppDialogFragment(message,
        parentScreen)

    public fun toVoicemailRecordingDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragmentV2_to_voicemailRecordingDialogFragment)
  }
}
