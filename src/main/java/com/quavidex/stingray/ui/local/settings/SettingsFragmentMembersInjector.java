/*
 * Fills a SettingsFragment's seven dependency fields, one static setter per field, one of them
 * holding a CallSettingsFragment instance. Each setter writes its argument unchecked and replaces
 * any earlier value. None reads another field, so call order does not matter.
 */
package com.quavidex.stingray.ui.local.settings;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;

public final class SettingsFragmentMembersInjector {
  public static void injectManager(SettingsFragment instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * The CallSettingsFragment is supplied from outside and only stored; this setter neither creates
   * nor attaches it.
   */
  public static void injectCallSettingsFragment(SettingsFragment instance,
      CallSettingsFragment callSettingsFragment) {
    instance.callSettingsFragment = callSettingsFragment;
  }

  public static void injectExperimentManager(SettingsFragment instance,
      ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }

  public static void injectOnBoardingManager(SettingsFragment instance,
      OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }

  public static void injectUtilsHelper(SettingsFragment instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectSettingsHelper(SettingsFragment instance,
      SettingsPresenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }

  /**
   * The StickyEventBus is stored as sharedHelper, the field name the fragment uses for it.
   */
  public static void injectPhoneUtils(SettingsFragment instance, StickyEventBus sharedHelper) {
    instance.sharedHelper = sharedHelper;
  }
}
