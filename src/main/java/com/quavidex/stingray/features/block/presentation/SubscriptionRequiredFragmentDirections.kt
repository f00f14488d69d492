/*
 * Builds the navigation action from the subscription-required screen to the premium subscription
 * screen, carrying a Source value in the argument Bundle. A new Bundle is built on each read of
 * arguments, and equality and hash code follow the wrapped Source.
 */
package com.quavidex.stingray.features.block.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.onboarding.upsell.Source
import com.webascender.callerid.R
import java.io.Serializable

class SubscriptionRequiredFragmentDirections {
  companion object {
    fun actionToPremiumSubscription(source: Source): NavDirections =
        ActionSubscriptionRequiredToPremiumSubscription(source)
  }

  private class ActionSubscriptionRequiredToPremiumSubscription(
    private val source: Source
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionRequired_to_premium_subscription

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a Source implementing both is stored as a
        // Parcelable; if Source is an enum it passes the Serializable check, since Java enums
        // implement Serializable.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          // The failure shows up only when arguments is read, not when the action is created.
          throw UnsupportedOperationException(Source::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSubscriptionRequiredToPremiumSubscription) return false
      if (this.source != other.source) return false
      return true
    }

    override fun hashCode(): Int {
      return source.hashCode()
    }

    override fun toString(): String {
      return "ActionSubscriptionRequiredToPremiumSubscription(source=${this.source})"
    }
  }
}
