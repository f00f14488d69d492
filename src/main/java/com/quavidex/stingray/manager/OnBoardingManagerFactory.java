package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

/**
 * Builds OnBoardingManager from thirteen dependencies. Field names do not follow their types:
 * analyticsProvider supplies CallScreeningRoleChecker, configProvider supplies AnalyticsTracker
 * and blockedProvider supplies AppFeaturesManager. Go by type and position, not by name.
 */
public final class OnBoardingManagerFactory implements vd.b_2<OnBoardingManager> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<PaywallManager> paywallManagerProvider;

  private final vf.a_2<PrefSettings> settingsProvider;

  private final vf.a_2<PermissionHelper> onboardingProvider;

  private final vf.a_2<AccountSettingsManager> userDataProvider;

  private final vf.a_2<AppPreferences> preferencesProvider;

  private final vf.a_2<AppsFlyerManager> appsFlyerProvider;

  private final vf.a_2<SelectManager> selectManagerProvider;

  private final vf.a_2<CallScreeningRoleChecker> analyticsProvider;

  private final vf.a_2<AnalyticsTracker> configProvider;

  private final vf.a_2<RemoteConfigManager> remoteConfigProvider;

  private final vf.a_2<CallerIdOverlayManager> experimentProvider;

  private final vf.a_2<AppFeaturesManager> blockedProvider;

  /**
   * Every parameter has a distinct type. A misordered argument therefore fails to compile instead
   * of wiring the wrong dependency.
   */
  public OnBoardingManagerFactory(
      vf.a_2<Context> contextProvider, vf.a_2<PaywallManager> paywallManagerProvider,
      vf.a_2<PrefSettings> settingsProvider, vf.a_2<PermissionHelper> onboardingProvider,
      vf.a_2<AccountSettingsManager> userDataProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<AppsFlyerManager> appsFlyerProvider,
      vf.a_2<SelectManager> selectManagerProvider,
      vf.a_2<CallScreeningRoleChecker> analyticsProvider,
      vf.a_2<AnalyticsTracker> configProvider, vf.a_2<RemoteConfigManager> remoteConfigProvider,
      vf.a_2<CallerIdOverlayManager> experimentProvider,
      vf.a_2<AppFeaturesManager> blockedProvider) {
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
    // Each call fetches all thirteen values again and constructs a new OnBoardingManager. Nothing
    // is cached here, so a caller that needs one shared instance must keep the result.
    return newInstance(contextProvider.get(), paywallManagerProvider.get(), settingsProvider.get(), onboardingProvider.get(), userDataProvider.get(), preferencesProvider.get(), appsFlyerProvider.get(), selectManagerProvider.get(), analyticsProvider.get(), configProvider.get(), remoteConfigProvider.get(), experimentProvider.get(), blockedProvider.get());
  }

  /**
   * Equivalent to the constructor. It is kept as the static entry point.
   */
  public static OnBoardingManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<PaywallManager> paywallManagerProvider, vf.a_2<PrefSettings> settingsProvider,
      vf.a_2<PermissionHelper> onboardingProvider,
      vf.a_2<AccountSettingsManager> userDataProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<AppsFlyerManager> appsFlyerProvider,
      vf.a_2<SelectManager> selectManagerProvider,
      vf.a_2<CallScreeningRoleChecker> analyticsProvider,
      vf.a_2<AnalyticsTracker> configProvider, vf.a_2<RemoteConfigManager> remoteConfigProvider,
      vf.a_2<CallerIdOverlayManager> experimentProvider,
      vf.a_2<AppFeaturesManager> blockedProvider) {
    return new OnBoardingManagerFactory(contextProvider, paywallManagerProvider, settingsProvider, onboardingProvider, userDataProvider, preferencesProvider, appsFlyerProvider, selectManagerProvider, analyticsProvider, configProvider, remoteConfigProvider, experimentProvider, blockedProvider);
  }

  /**
   * Builds the manager from values the caller already holds. The parameter order must stay aligned
   * with the OnBoardingManager constructor.
   */
  public static OnBoardingManager newInstance(Context context, PaywallManager paywallManager,
      PrefSettings settings, PermissionHelper onboarding, AccountSettingsManager userData,
      AppPreferences preferences, AppsFlyerManager appsFlyer, SelectManager selectManager,
      CallScreeningRoleChecker analytics, AnalyticsTracker config,
      RemoteConfigManager remoteConfig, CallerIdOverlayManager experiment,
      AppFeaturesManager blocked) {
    return new OnBoardingManager(context, paywallManager, settings, onboarding, userData, preferences, appsFlyer, selectManager, analytics, config, remoteConfig, experiment, blocked);
  }
}
