/*
 * Static setters that write dependencies straight into fields of the view model passed in. They
 * mirror the number verification injector, minus the authentication manager, account settings and
 * SIM ISO.
 */
package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.manager.AnalyticsTracker;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * This targets PremiumProvidedViewModel, not VerificationViewModel. Its AnalyticsTracker comes from
 * the ui.premium package, not manager.
 */
public final class VerificationViewModelMembersInjector {
  public static void injectAnalyticsTracker(PremiumProvidedViewModel instance, AnalyticsTracker analyticsTracker) {
    // The tracker is read back from analyticsManager.
    instance.analyticsManager = analyticsTracker;
  }

  public static void injectDisposables(PremiumProvidedViewModel instance, CompositeDisposable disposables) {
    instance.compositeDisposable = disposables;
  }

  public static void injectUserSettingsManager(PremiumProvidedViewModel instance, UserSettingsManager userSettingsManager) {
    // Uses the same deviceUserInfoManager field name as NumberVerificationViewModel.
    instance.deviceUserInfoManager = userSettingsManager;
  }

  public static void injectPremiumManager(PremiumProvidedViewModel instance, PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectSelectManager(PremiumProvidedViewModel instance, SelectManager selectManager) {
    instance.selectManager = selectManager;
  }

  public static void injectPreferences(PremiumProvidedViewModel instance, ClientPreferences preferences) {
    // Preferences go into preferenceStore here, not a field named preferences.
    instance.preferenceStore = preferences;
  }
}
