/*
 * Default DialerListener behaviour: setSearchEnabled and setSelectionEnabled both ignore their
 * instance and flag and change nothing.
 */
package com.quavidex.stingray.ui.local.dialer;

/**
 * DialerViewHelper callbacks for DefaultImpl.
 */
public final class DialerViewHelperCallbacks {
  public static void setSearchEnabled(DialerViewHelper.DialerListener instance,
      boolean enabled) {
  }

  public static void setSelectionEnabled(DialerViewHelper.DialerListener instance,
      boolean enabled) {
  }
}
