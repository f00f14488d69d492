/*
 * Assigns the dialog's injected collaborators by writing its package-visible fields directly, with
 * one static method per field. The dialog's onCreate triggers these through its component, before
 * the country code is read. The country code provider is held as a lazy value and resolved on its
 * first get().
 */
package com.quavidex.stingray.ui.customblock;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.SimInfoProvider;

public final class ManualBlockDialogInjector {
  public static void injectAnalyticsManager(ManualBlockDialog instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCountryCodeProvider(ManualBlockDialog instance,
      dagger.Lazy<String> countryCodeProvider) {
    instance.countryCodeProvider = countryCodeProvider;
  }

  public static void injectRecentNumberManager(ManualBlockDialog instance,
      SimInfoProvider recentNumberManager) {
    instance.recentNumberManager = recentNumberManager;
  }

  public static void injectPreferences(ManualBlockDialog instance,
                                       ClientPreferences preferences) {
    instance.preferences = preferences;
  }
}
