/*
 * Stores the supplied ZenDeskManager in a HelpFragment's zenDeskManager field, replacing any
 * earlier value.
 */
package com.quavidex.stingray.ui.local.settings;

import com.quavidex.stingray.manager.ZenDeskManager;

public final class HelpFragmentMembersInjector {
  public static void injectZenDeskManager(HelpFragment instance, ZenDeskManager zenDeskManager) {
    instance.zenDeskManager = zenDeskManager;
  }
}
