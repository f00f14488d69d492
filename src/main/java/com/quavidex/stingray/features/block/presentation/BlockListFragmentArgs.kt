/*
 * Reads the block list screen's single boolean argument out of a navigation Bundle and keeps it as
 * a value object whose equality and hash depend only on that boolean.
 */
package com.quavidex.stingray.features.block.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

class BlockListFragmentArgs(
  private val backButton: Boolean
) : NavArgs {
  fun getBackButton(): Boolean {
    return this.backButton
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockListFragmentArgs) return false
    if (this.backButton != other.backButton) return false
    return true
  }

  override fun hashCode(): Int {
    return if (backButton) 1 else 0
  }

  override fun toString(): String {
    return "BlockListFragmentArgs(backButton=${this.backButton})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BlockListFragmentArgs {
      bundle.classLoader = BlockListFragmentArgs::class.java.classLoader
      val __backButton : Boolean
      // The argument has no default, so a Bundle lacking "back_button" throws here instead of
      // giving false.
      if (bundle.containsKey("back_button")) {
        __backButton = bundle.getBoolean("back_button")
      } else {
        throw IllegalArgumentException("Required argument \"back_button\" is missing and does not have an android:defaultValue")
      }
      return BlockListFragmentArgs(__backButton)
    }
  }
}
