/*
 * Static setters that write each dependency directly into a same-package field of a
 * NumberVerificationViewModel, with no checks. Several fields carry names that differ from their
 * parameter types, so look up a dependency by the field each method assigns.
 */
package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.AccountSettingsManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AuthTokenManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.manager.UserSettingsManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class NumberVerificationViewModelMembersInjector {
  public static void injectAnalytics(NumberVerificationViewModel instance,
      AnalyticsTracker analytics) {
    // The tracker is read back from analyticsTracker, not a field named analytics.
    instance.analyticsTracker = analytics;
  }

  public static void injectVerifier(NumberVerificationViewModel instance, AuthTokenManager authenticationManager) {
    // Despite the method name, this sets authenticationManager.
    instance.authenticationManager = authenticationManager;
  }

  public static void injectDisposables(NumberVerificationViewModel instance, CompositeDisposable disposables) {
    // Stored as compositeDisposable; each call replaces any composite set before.
    instance.compositeDisposable = disposables;
  }

  public static void injectUserSettingsManager(NumberVerificationViewModel instance,
      UserSettingsManager userSettingsManager) {
    // The UserSettingsManager is held under deviceUserInfoManager.
    instance.deviceUserInfoManager = userSettingsManager;
  }

  public static void injectAccountSettingsManager(NumberVerificationViewModel instance,
      AccountSettingsManager accountSettingsManager) {
    // The AccountSettingsManager is held under phoneNumberVerificationManager.
    instance.phoneNumberVerificationManager = accountSettingsManager;
  }

  public static void injectPremiumManager(NumberVerificationViewModel instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectSelectManager(NumberVerificationViewModel instance,
      SelectManager selectManager) {
    instance.selectManager = selectManager;
  }

  /**
   * The SIM country ISO is a plain String field. Nothing here checks its format or whether it is
   * empty.
   */
  public static void injectPhoneNumber(NumberVerificationViewModel instance, String simIso) {
    instance.simIso = simIso;
  }

  public static void injectPreferences(NumberVerificationViewModel instance,
      ClientPreferences preferences) {
    // Preferences keep the name preferences here, unlike preferenceStore in
    // PremiumProvidedViewModel.
    instance.preferences = preferences;
  }
}
