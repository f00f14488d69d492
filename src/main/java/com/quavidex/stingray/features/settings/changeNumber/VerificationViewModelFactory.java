/*
 * Dagger factory that assembles a VerificationViewModel from five dependencies: an Android
 * Context, a String, a VerificationAnalytics, an AuthSessionLoader and a UserSettingsManager. The
 * five providers are kept from construction and queried together in get(). get() forwards the
 * results in a fixed order to newInstance, which passes them on to the view model constructor, so
 * each call builds a new view model.
 */
package com.quavidex.stingray.features.settings.changeNumber;

import android.content.Context;

import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics;

import auth.AuthSessionLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationViewModelFactory implements Factory<VerificationViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Bound as a plain String, so whichever String binding is resolved for this provider is the
   * value newInstance receives as simIso.
   */
  private final Provider<String> stringProvider;

  private final Provider<VerificationAnalytics> onboardingProvider;

  private final Provider<AuthSessionLoader> remoteProvider;

  private final Provider<UserSettingsManager> managerProvider;

  public VerificationViewModelFactory(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<VerificationAnalytics> onboardingProvider,
      Provider<AuthSessionLoader> remoteProvider, Provider<UserSettingsManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.onboardingProvider = onboardingProvider;
    this.remoteProvider = remoteProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public VerificationViewModel get() {
    // The values must line up with the parameters of newInstance: context, the String, the
    // analytics object, the session loader and the settings manager, in that order.
    return newInstance(contextProvider.get(), stringProvider.get(), onboardingProvider.get(), remoteProvider.get(), managerProvider.get());
  }

  public static VerificationViewModelFactory create(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<VerificationAnalytics> onboardingProvider,
      Provider<AuthSessionLoader> remoteProvider, Provider<UserSettingsManager> managerProvider) {
    return new VerificationViewModelFactory(contextProvider, stringProvider, onboardingProvider, remoteProvider, managerProvider);
  }

  /**
   * Takes ready instances instead of providers. It is the single place where the view model
   * constructor is called, so a change to that constructor's parameters has to be made here and
   * carried into get(), create and the fields.
   */
  public static VerificationViewModel newInstance(Context context, String simIso,
      VerificationAnalytics onboardingManager, AuthSessionLoader remoteConfigManager,
      UserSettingsManager manager) {
    return new VerificationViewModel(context, simIso, onboardingManager, remoteConfigManager, manager);
  }
}
