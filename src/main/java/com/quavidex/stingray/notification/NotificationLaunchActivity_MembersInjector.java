/*
 * Static helpers that write the analytics tracker and preference settings straight into
 * NotificationLaunchActivity's fields, each method setting one field.
 */
package com.quavidex.stingray.notification;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PrefSettings;

public final class NotificationLaunchActivity_MembersInjector {
  public static void injectAnalyticsTracker(NotificationLaunchActivity instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Sets appSettingsManager, the activity's PrefSettings field.
   */
  public static void injectNotificationStore(NotificationLaunchActivity instance,
      PrefSettings appSettingsManager) {
    instance.appSettingsManager = appSettingsManager;
  }
}
