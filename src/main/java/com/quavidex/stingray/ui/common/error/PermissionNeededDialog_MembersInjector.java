/*
 * Sets PermissionNeededDialog's analytics tracker by writing its package-private field directly
 * from the same package.
 */
package com.quavidex.stingray.ui.common.error;

import com.quavidex.stingray.manager.AnalyticsTracker;

public final class PermissionNeededDialog_MembersInjector {
  public static void injectAnalyticsTracker(final PermissionNeededDialog instance,
      final AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
