/*
 * Gives Dagger a new OnBoardingManager on each get. It resolves thirteen providers and forwards
 * the values through newInstance to the constructor. The providers are the factory's only state
 * and are set once in the constructor. Three of the arguments, PaywallManager,
 * CallScreeningRoleChecker and CallerIdOverlayManager, are types built by PaywallManagerFactory,
 * CallScreeningRoleCheckerFactory and CallerIdOverlayManagerFactory in this package. Every
 * parameter has a distinct type, so an argument reordered in get, create or newInstance fails to
 * compile.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

/**
 * Builds OnBoardingManager from thirteen dependencies. Field names do not follow their types:
 * analyticsProvider supplies CallScreeningRoleChecker, configProvider supplies AnalyticsTracker
 * and blockedProvider supplies NumberVerificationManager. Go by type and position, not by name.
 */
public final class OnBoardingManagerFactory implements dagger.internal.Factory<OnBoardingManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PaywallManager> paywallManagerProvider;

  private final javax.inject.Provider<PrefSettings> settingsProvider;

  /**
   * Supplies a PermissionHelper, which is passed fourth.
   */
  private final javax.inject.Provider<PermissionHelper> onboardingProvider;

  /**
   * Supplies an AccountSettingsManager, which is passed fifth.
   */
  private final javax.inject.Provider<AccountSettingsManager> userDataProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  private final javax.inject.Provider<AppsFlyerManager> appsFlyerProvider;

  private final javax.inject.Provider<SelectManager> selectManagerProvider;

  private final javax.inject.Provider<CallScreeningRoleChecker> analyticsProvider;

  private final javax.inject.Provider<AnalyticsTracker> configProvider;

  private final javax.inject.Provider<RemoteConfigManager> remoteConfigProvider;

  /**
   * Supplies a CallerIdOverlayManager, not an ExperimentManager; it is the twelfth argument.
   */
  private final javax.inject.Provider<CallerIdOverlayManager> experimentProvider;

  private final javax.inject.Provider<NumberVerificationManager> blockedProvider;

  /**
   * Only stores the providers and requests no dependency object, so constructing the factory does
   * nothing beyond these assignments.
   */
  public OnBoardingManagerFactory(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PaywallManager> paywallManagerProvider,
      javax.inject.Provider<PrefSettings> settingsProvider, javax.inject.Provider<PermissionHelper> onboardingProvider,
      javax.inject.Provider<AccountSettingsManager> userDataProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<AppsFlyerManager> appsFlyerProvider,
      javax.inject.Provider<SelectManager> selectManagerProvider,
      javax.inject.Provider<CallScreeningRoleChecker> analyticsProvider,
      javax.inject.Provider<AnalyticsTracker> configProvider, javax.inject.Provider<RemoteConfigManager> remoteConfigProvider,
      javax.inject.Provider<CallerIdOverlayManager> experimentProvider,
      javax.inject.Provider<NumberVerificationManager> blockedProvider) {
    this.contextProvider = contextProvider;
    this.paywallManagerProvider = paywallManagerProvider;
    this.settingsProvider = settingsProvider;
    this.onboardingProvider = onboardingProvider;
    this.userDataProvider = userDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.selectManagerProvider = selectManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.experimentProvider = experimentProvider;
    this.blockedProvider = blockedProvider;
  }

  @Override
  public OnBoardingManager get() {
    // Resolves all thirteen providers left to right on every call, so each OnBoardingManager
    // receives whatever the providers hand out at that moment. This class reuses nothing.
    return newInstance(contextProvider.get(), paywallManagerProvider.get(), settingsProvider.get(), onboardingProvider.get(), userDataProvider.get(), preferencesProvider.get(), appsFlyerProvider.get(), selectManagerProvider.get(), analyticsProvider.get(), configProvider.get(), remoteConfigProvider.get(), experimentProvider.get(), blockedProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static OnBoardingManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PaywallManager> paywallManagerProvider, javax.inject.Provider<PrefSettings> settingsProvider,
      javax.inject.Provider<PermissionHelper> onboardingProvider,
      javax.inject.Provider<AccountSettingsManager> userDataProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<AppsFlyerManager> appsFlyerProvider,
      javax.inject.Provider<SelectManager> selectManagerProvider,
      javax.inject.Provider<CallScreeningRoleChecker> analyticsProvider,
      javax.inject.Provider<AnalyticsTracker> configProvider, javax.inject.Provider<RemoteConfigManager> remoteConfigProvider,
      javax.inject.Provider<CallerIdOverlayManager> experimentProvider,
      javax.inject.Provider<NumberVerificationManager> blockedProvider) {
    return new OnBoardingManagerFactory(contextProvider, paywallManagerProvider, settingsProvider, onboardingProvider, userDataProvider, preferencesProvider, appsFlyerProvider, selectManagerProvider, analyticsProvider, configProvider, remoteConfigProvider, experimentProvider, blockedProvider);
  }

  /**
   * Parameters keep the field names, including the mismatched ones, and reach the
   * OnBoardingManager constructor in exactly this order. get calls this method after resolving the
   * providers.
   */
  public static OnBoardingManager newInstance(Context context, PaywallManager paywallManager,
      PrefSettings settings, PermissionHelper onboarding, AccountSettingsManager userData,
      AppPreferences preferences, AppsFlyerManager appsFlyer, SelectManager selectManager,
      CallScreeningRoleChecker analytics, AnalyticsTracker config,
      RemoteConfigManager remoteConfig, CallerIdOverlayManager experiment,
      NumberVerificationManager blocked) {
    return new OnBoardingManager(context, paywallManager, settings, onboarding, userData, preferences, appsFlyer, selectManager, analytics, config, remoteConfig, experiment, blocked);
  }
}
