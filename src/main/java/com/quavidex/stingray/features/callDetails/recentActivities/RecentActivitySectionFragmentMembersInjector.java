/*
 * Assigns a ViewModelFactory to a RecentActivitySectionFragment's viewModelFactory field through
 * its one static method, injectAnalytics.
 */
package com.quavidex.stingray.features.callDetails.recentActivities;

import app.viewmodel.ViewModelFactory;

public final class RecentActivitySectionFragmentMembersInjector {
  public static void injectAnalytics(
      RecentActivitySectionFragment instance, ViewModelFactory recentActivityListAdapterProvider) {
    instance.viewModelFactory =
        recentActivityListAdapterProvider;}
}
