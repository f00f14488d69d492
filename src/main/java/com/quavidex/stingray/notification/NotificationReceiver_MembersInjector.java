/*
 * Static helpers that set NotificationReceiver's analytics tracker and router fields directly.
 */
package com.quavidex.stingray.notification;

import com.quavidex.stingray.manager.AnalyticsTracker;

public final class NotificationReceiver_MembersInjector {
  public static void injectAnalyticsTracker(NotificationReceiver instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * The router goes into the field named notifierFactory.
   */
  public static void injectRouter(NotificationReceiver instance, NotifierRouter notifierFactory) {
    instance.notifierFactory = notifierFactory;
  }
}
