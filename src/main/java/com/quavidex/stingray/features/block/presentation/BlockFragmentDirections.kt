/*
 * Builds the navigation directions for leaving the block screen: an argument-free action to the
 * subscription-required dialog, and an action to the block list that carries one boolean. The
 * target screen reads that boolean back through BlockListFragmentArgs using the same key.
 */
package com.quavidex.stingray.features.block.presentation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R

class BlockFragmentDirections {
  companion object {
    fun actionToSubscriptionRequiredDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_blockTabFragment_to_subscriptionRequiredDialog)

    fun actionToBlockList(backButton: Boolean): NavDirections =
        ActionBlockingFragmentToBlockListFragment(backButton)
  }

  private class ActionBlockingFragmentToBlockListFragment(
    private val backButton: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_blockingFragment_to_blockListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The "back_button" key must match the key BlockListFragmentArgs.fromBundle requires, or
        // that call throws.
        result.putBoolean("back_button", this.backButton)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionBlockingFragmentToBlockListFragment) return false
      if (this.backButton != other.backButton) return false
      return true
    }

    override fun hashCode(): Int {
      return if (backButton) 1 else 0
    }

    override fun toString(): String {
      return "ActionBlockingFragmentToBlockListFragment(backButton=${this.backButton})"
    }
  }
}
