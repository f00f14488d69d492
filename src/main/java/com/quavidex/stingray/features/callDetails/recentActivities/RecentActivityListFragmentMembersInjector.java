/*
 * Static setters that write ready-made dependencies into a RecentActivityListFragment's fields,
 * one field per method.
 */
package com.quavidex.stingray.features.callDetails.recentActivities;

import app.viewmodel.ViewModelFactory;

import app.calllog2.RecentActivityAdapter;

public final class RecentActivityListFragmentMembersInjector {
  /**
   * Stores the given adapter in the fragment's recentActivityListAdapter field.
   */
  public static void injectViewModelFactory(
      RecentActivityListFragment instance, RecentActivityAdapter viewModelFactoryProvider) {
    instance.recentActivityListAdapter =
        viewModelFactoryProvider;}

  /**
   * Stores the ViewModelFactory argument in the fragment's viewModelFactory field.
   */
  public static void injectAnalytics(
      RecentActivityListFragment instance, ViewModelFactory recentActivityListAdapterProvider) {
    instance.viewModelFactory =
        recentActivityListAdapterProvider;}
}
