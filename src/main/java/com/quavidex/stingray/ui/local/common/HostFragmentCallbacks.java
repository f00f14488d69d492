/*
 * Gives BackHandler default behaviour: onDismissed does nothing, and isDismissable always returns
 * false, whatever instance is passed.
 */
package com.quavidex.stingray.ui.local.common;

/**
 * HostFragment callbacks for DefaultImpl.
 */
public final class HostFragmentCallbacks {
  public static void onDismissed(HostFragment.BackHandler instance) {
  }

  public static boolean isDismissable(HostFragment.BackHandler instance) {
    return false;
  }
}
