/*
 * Builds the NavDirections objects for two destinations: the recent activity list, which takes an
 * array of phone numbers, and the premium plan bottom sheet, which takes a Source. Callers get
 * instances only through the companion factory functions, because the outer constructor and both
 * direction classes are private. Each direction writes its single argument into a new Bundle under
 * a fixed key and pairs it with a resource action id. Equality and hashing are based on that
 * argument, so two directions built from equal arguments compare equal.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.onboarding.upsell.Source
import com.webascender.callerid.R
import java.io.Serializable
import java.util.Arrays

/**
 * The private constructor leaves this class as a holder for the companion factories; nothing here
 * creates an instance of it.
 */
class CallDetailsFragmentDirections private constructor() {
  companion object {
    fun actionToRecentActivityListFragment(phones: Array<String>): NavDirections =
        ActionToRecentActivityListFragment(phones)

    fun actionSettingsFragmentV2ToPremiumPlanBottomSheet(source: Source): NavDirections =
        ActionSettingsFragmentV2ToPremiumPlanBottomSheet(source)
  }

  private class ActionToRecentActivityListFragment(
    private val phones: Array<String>
  ) : NavDirections {

    /**
     * Every read builds a new Bundle, so changes to a returned Bundle do not carry into later
     * reads. The "phones" key is the argument that RecentActivityListFragment reads through
     * navArgs.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putStringArray("phones", this.phones)
      return result
    }

    override val actionId: Int = R.id.action_to_recentActivityListFragment

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionToRecentActivityListFragment

      // Arrays compared with == match only when they are the same object, so Arrays.equals
      // compares their contents in order instead. Two directions built from separate arrays
      // holding the same numbers are therefore equal.
      if (!Arrays.equals(phones, other.phones)) return false

      return true
    }

    /**
     * Hashes the array contents so that hashCode stays consistent with the content-based equals
     * above.
     */
    override fun hashCode(): Int = Arrays.hashCode(phones)

    override fun toString(): String {
      return "ActionToRecentActivityListFragment(phones=" + Arrays.toString(phones) + ")"
    }
  }

  private class ActionSettingsFragmentV2ToPremiumPlanBottomSheet(
    private val source: Source
  ) : NavDirections {

    override val arguments: Bundle get() {
      val result = Bundle()
      // The storage method is chosen from the interfaces of the Source class itself, not of the
      // instance, and Parcelable is checked first. A Kotlin enum reaches the Serializable branch,
      // because enums implement Serializable. If the type is neither, every read of arguments
      // throws UnsupportedOperationException.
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

    override val actionId: Int =
        R.id.action_settingsFragmentV2_to_premiumPlanBottomSheet

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ActionSettingsFragmentV2ToPremiumPlanBottomSheet

      if (source != other.source) return false

      return true
    }

    override fun hashCode(): Int = source.hashCode()

    override fun toString(): String {
      return "ActionSettingsFragmentV2ToPremiumPlanBottomSheet(source=" + source + ")"
    }
  }
}
