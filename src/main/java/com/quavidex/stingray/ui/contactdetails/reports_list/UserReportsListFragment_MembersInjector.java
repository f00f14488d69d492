package com.quavidex.stingray.ui.contactdetails.reports_list;

import ud.b_2;

/**
 * Writes the adapter field directly, so that field must stay visible within this package.
 */
public final class UserReportsListFragment_MembersInjector implements b_2<UserReportsListFragment> {
  public static void injectAdapter(UserReportsListFragment instance, UserReportsAdapter adapter) {
    instance.adapter = adapter;
  }
}
