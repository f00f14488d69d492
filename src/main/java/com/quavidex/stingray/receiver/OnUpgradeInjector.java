package com.quavidex.stingray.receiver;

import app.analytics.AppStateManager;

import com.quavidex.stingray.manager.PrefSettings;

/**
 * Sets OnUpgradeReceiver's injected fields.
 */
public final class OnUpgradeInjector {
  public static void injectAnalyticsTracker(OnUpgradeReceiver instance, AppStateManager analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSettings(OnUpgradeReceiver instance, PrefSettings settings) {
    instance.settings = settings;
  }
}
