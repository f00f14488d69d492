/*
 * Assigns an AnalyticsTracker and a RemoteConfigManager to two fields of an existing
 * PostCallSurveyDialog. The two static setters write separate fields, so they can run in either
 * order.
 */
package com.quavidex.stingray.manager;

public final class ActivityMembersInjector {
  public ActivityMembersInjector() {
  }

  public static void injectSettings(PostCallSurveyDialog instance, AnalyticsTracker settings) {
    instance.analyticsManager = settings;
  }

  public static void injectRemoteConfig(PostCallSurveyDialog instance,
      RemoteConfigManager remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
