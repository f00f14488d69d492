/*
 * Writes a GenericSettingsFragment's four dependencies into its fields through independent static
 * setters. Each accepts any value, null included, and replaces what was there.
 */
package com.quavidex.stingray.ui.local.settings;

import com.quavidex.stingray.manager.SettingsManager;
import com.quavidex.stingray.manager.UserSettingsManager;

public final class GenericSettingsFragmentMembersInjector {
  /**
   * The UserSettingsManager parameter is named analytics but lands in deviceUserInfoManager, and
   * the fragment reads it from that field.
   */
  public static void injectAnalytics(GenericSettingsFragment instance,
      UserSettingsManager analytics) {
    instance.deviceUserInfoManager = analytics;
  }

  public static void injectSettingsHelper(GenericSettingsFragment instance,
      SettingAnalyticsTracker settingsHelper) {
    instance.genericSettingsFragmentAnalytics = settingsHelper;
  }

  public static void injectSettingsRepository(GenericSettingsFragment instance,
      SettingsAdapter settingsRepository) {
    instance.settingsAdapter = settingsRepository;
  }

  public static void injectSettingsManager(GenericSettingsFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
