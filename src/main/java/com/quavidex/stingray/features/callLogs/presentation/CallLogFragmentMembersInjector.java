/*
 * Static setters that write ready-made dependencies into a CallLogFragment's fields, one field per
 * method. No method checks the value it is given.
 */
package com.quavidex.stingray.features.callLogs.presentation;

import app.viewmodel.ViewModelFactory;

import com.quavidex.stingray.features.callLogs.presentation.adapter.CallLogAdapter;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

public final class CallLogFragmentMembersInjector {
  /**
   * Sets viewModelFactory from the ViewModelFactory argument.
   */
  public static void injectAnalytics(
      CallLogFragment instance, ViewModelFactory analyticsManagerProvider) {
    instance.viewModelFactory =
        analyticsManagerProvider;}

  /**
   * Stores the AnalyticsTracker in the analyticsManager field.
   */
  public static void injectPreferenceManager(
      CallLogFragment instance, AnalyticsTracker preferenceManagerProvider) {
    instance.analyticsManager =
        preferenceManagerProvider;}

  /**
   * Stores the CallLogAdapter in the callLogAdapter field.
   */
  public static void injectCallLogAdapter(
      CallLogFragment instance, CallLogAdapter viewModelFactoryProvider) {
    instance.callLogAdapter =
        viewModelFactoryProvider;}

  /**
   * Stores the PermissionHelper in the onboardingHelper field.
   */
  public static void injectOnboardingManager(
      CallLogFragment instance, PermissionHelper viewModelFactoryProvider) {
    instance.onboardingHelper =
        viewModelFactoryProvider;}
}
