/*
 * Writes a DialerFragment's four dependencies, analytics, presenter, search list adapter and
 * sticky event bus, each into its field through a separate static setter. The setters are
 * independent and do no null checks. Their names do not line up with the types they take, so match
 * them by parameter type.
 */
package com.quavidex.stingray.ui.local.dialer;

import com.quavidex.stingray.ui.calllog.SearchListAdapter;
import com.quavidex.stingray.util.StickyEventBus;

public final class DialerFragmentMembersInjector {
  public static void injectDialerHelper(DialerFragment instance,
      DialerCallAnalytics dialerAnalytics) {
    instance.dialerAnalytics = dialerAnalytics;
  }

  public static void injectDialerTracker(DialerFragment instance,
      DialerPresenter dialerPresenter) {
    instance.dialerPresenter = dialerPresenter;
  }

  public static void injectSearchAdapter(DialerFragment instance,
      SearchListAdapter searchListAdapter) {
    instance.searchListAdapter = searchListAdapter;
  }

  public static void injectPhoneUtils(DialerFragment instance, StickyEventBus sticky) {
    instance.sticky = sticky;
  }
}
