/*
 * Assigns the fragment's analytics tracker, adapter and presenter by writing its package-visible
 * fields, one static method each. The fragment's onCreate triggers this through its component,
 * before onCreateView uses the adapter and presenter.
 */
package com.quavidex.stingray.ui.customblock.countrylist;

import com.quavidex.stingray.manager.AnalyticsTracker;

public final class CountryListFragmentInjector {
  public static void injectAnalyticsManager(CountryListFragment instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAdapter(CountryListFragment instance,
      CountryListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(CountryListFragment instance,
      CountryListPresenter presenter) {
    instance.presenter = presenter;
  }
}
