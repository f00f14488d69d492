/*
 * Builds the navigation directions that the call screener disable screen can take: one to the
 * phone call warning dialog and one to the premium plan bottom sheet. The companion factories
 * return private data classes, so callers only ever see NavDirections. Each direction pairs a
 * fixed action id with an arguments Bundle that is rebuilt on every read. Each argument is stored
 * as Parcelable or Serializable, chosen by checking its declared class at runtime, and a class
 * that is neither makes the read throw.
 */
package com.quavidex.stingray.features.callScreener.disable

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.activateCallScreener.Action
import com.quavidex.stingray.features.activateCallScreener.PhoneCallWarningDialogFragment
import com.quavidex.stingray.features.onboarding.upsell.Source
import com.webascender.callerid.R
import java.io.Serializable

class CallScreenerDisableDirections {
  companion object {
    /**
     * The caller gets only the NavDirections interface, so the concrete class below can stay
     * private.
     */
    fun toPhoneCallWarning(parentScreen: PhoneCallWarningDialogFragment.ParentScreen,
        action: Action): NavDirections = ActionToPhoneCallWarningDialogFragment3(parentScreen,
        action)

    fun toPremiumPlanBottomSheet(source: Source): NavDirections = ActionToPremiumPlanBottomSheet(source)
  }

  /**
   * Being a data class, two instances with the same parentScreen and action are equal.
   */
  private data class ActionToPhoneCallWarningDialogFragment3(
    val parentScreen: PhoneCallWarningDialogFragment.ParentScreen,
    val action: Action
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_phoneCallWarningDialogFragment3

    /**
     * The getter creates a new Bundle on every access, so changes a reader makes to it are not
     * kept.
     */
    override val arguments: Bundle
      /**
       * The casts below are guarded only by the runtime class checks, which the compiler cannot
       * follow, so its warning is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check looks at the declared class, not the value. Parcelable is tested first, so a
        // type implementing both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putParcelable("parentScreen", this.parentScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneCallWarningDialogFragment.ParentScreen::class.java)) {
          result.putSerializable("parentScreen", this.parentScreen as Serializable)
        } else {
          // The failure happens when the arguments are read, not when the direction is built, so
          // an unsupported type shows up only at navigation time.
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
  }

  private data class ActionToPremiumPlanBottomSheet(
    val source: Source
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_premiumPlanBottomSheet

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // This uses the same order as the other direction: Parcelable first, then Serializable,
        // otherwise an exception.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(Source::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
