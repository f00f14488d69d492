/*
 * Sets a HostFragment's analyticsManager field to the supplied AnalyticsTracker, replacing any
 * earlier value without checks.
 */
package com.quavidex.stingray.ui.local.common;

import com.quavidex.stingray.manager.AnalyticsTracker;

public final class HostFragmentMembersInjector {
  public static void injectManager(HostFragment instance, AnalyticsTracker manager) {
    instance.analyticsManager = manager;
  }
}
