/*
 * Sets an AnalyticsTracker and a RemoteConfigManager into fields of an existing
 * HolidayPromoDialog. Each setter writes only one field.
 */
package com.quavidex.stingray.manager;

public final class ManagerMembersInjector {
  public ManagerMembersInjector() {
  }

  public static void injectSettings(HolidayPromoDialog instance, AnalyticsTracker settings) {
    instance.analyticsManager = settings;
  }

  public static void injectRemoteConfig(HolidayPromoDialog instance,
      RemoteConfigManager remoteConfig) {
    instance.remoteConfigManager = remoteConfig;
  }
}
