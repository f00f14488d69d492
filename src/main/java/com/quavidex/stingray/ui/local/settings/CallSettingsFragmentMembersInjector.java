/*
 * Fills a CallSettingsFragment's nine dependency fields, one static setter per field, each writing
 * its argument as given with no null check. Each field is tied to a parameter type. Several
 * parameter and field names describe a different kind of object than the declared type, so changes
 * must follow the types, not the names.
 */
package com.quavidex.stingray.ui.local.settings;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager;
import com.quavidex.stingray.manager.CallScreeningRoleChecker;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.LookupManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

public final class CallSettingsFragmentMembersInjector {
  public static void injectManager(CallSettingsFragment instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * The CallScreeningRoleChecker is kept in the field named subscriptionManager, so reads of that
   * field get this checker.
   */
  public static void injectCallLogManager(CallSettingsFragment instance,
      CallScreeningRoleChecker subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectCallHelper(CallSettingsFragment instance,
      CallSettingsPresenter callSettingsPresenter) {
    instance.callSettingsPresenter = callSettingsPresenter;
  }

  /**
   * Receives a CallerIdOverlayManager and stores it as defaultDialerManager, so that field holds
   * the overlay manager.
   */
  public static void injectBillingManager(CallSettingsFragment instance,
      CallerIdOverlayManager defaultDialerManager) {
    instance.defaultDialerManager = defaultDialerManager;
  }

  public static void injectExperimentManager(CallSettingsFragment instance,
      ExperimentManager experimentManager) {
    instance.experimentManager = experimentManager;
  }

  public static void injectLookupManager(CallSettingsFragment instance,
      LookupManager lookupManager) {
    instance.lookupManager = lookupManager;
  }

  /**
   * Stores the PermissionHelper under permissionHandler, the name the fragment uses for it.
   */
  public static void injectOnboardingHelper(CallSettingsFragment instance,
      PermissionHelper permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }

  public static void injectPremiumManager(CallSettingsFragment instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectAnalyticsUserFlagsManager(CallSettingsFragment instance,
      AnalyticsUserFlagsManager userFlagsManager) {
    instance.userFlagsManager = userFlagsManager;
  }
}
