/*
 * Assigns an adapter instance into the fragment's package-private adapter field.
 */
package com.quavidex.stingray.ui.contactdetails.reports_list;

public final class UserReportsListFragment_MembersInjector {
  public static void injectAdapter(UserReportsListFragment instance, UserReportsAdapter adapter) {
    instance.adapter = adapter;
  }
}
