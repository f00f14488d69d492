/*
 * Dagger factory that builds a SplashViewModel from nine dependencies: a Context, an
 * AppStateManager, ClientPreferences, a UserSettingsManager, an AnalyticsTracker and four use
 * cases covering remote config fetching, ECS settings updates, caller ID migration and
 * notification actions. Each dependency comes from its own Provider, held since construction.
 * get() asks all nine providers at once and passes the results through newInstance, so every call
 * produces a fresh view model. CallerIdMigrationUseCase, FetchRemoteConfigUseCase and
 * NotificationActionHandlerUseCase are also the products of the factories in the splash useCase
 * package.
 */
package com.quavidex.stingray.features.splash.presentation;

import android.content.Context;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCase;
import com.quavidex.stingray.features.splash.useCase.CallerIdMigrationUseCase;
import com.quavidex.stingray.features.splash.useCase.FetchRemoteConfigUseCase;
import com.quavidex.stingray.features.splash.useCase.NotificationActionHandlerUseCase;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.manager.AnalyticsTracker;

import app.analytics.AppStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<FetchRemoteConfigUseCase> fetchRemoteConfigProvider;

  /**
   * Supplies the AppStateManager that newInstance receives as appstateManager.
   */
  private final Provider<AppStateManager> configProvider;

  private final Provider<ClientPreferences> preferenceProvider;

  private final Provider<EcsSettingsUpdateUseCase> ecsSettingsProvider;

  private final Provider<CallerIdMigrationUseCase> callerIdMigrationProvider;

  /**
   * This provider's value reaches the view model through the newInstance parameter named utils.
   */
  private final Provider<UserSettingsManager> managerProvider;

  private final Provider<NotificationActionHandlerUseCase> notificationActionProvider;

  /**
   * Supplies the AnalyticsTracker that newInstance receives as onboardingAnalytics.
   */
  private final Provider<AnalyticsTracker> onboardingProvider;

  public SplashViewModelFactory(Provider<Context> contextProvider,
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigProvider,
      Provider<AppStateManager> configProvider, Provider<ClientPreferences> preferenceProvider,
      Provider<EcsSettingsUpdateUseCase> ecsSettingsProvider,
      Provider<CallerIdMigrationUseCase> callerIdMigrationProvider,
      Provider<UserSettingsManager> managerProvider,
      Provider<NotificationActionHandlerUseCase> notificationActionProvider,
      Provider<AnalyticsTracker> onboardingProvider) {
    this.contextProvider = contextProvider;
    this.fetchRemoteConfigProvider = fetchRemoteConfigProvider;
    this.configProvider = configProvider;
    this.preferenceProvider = preferenceProvider;
    this.ecsSettingsProvider = ecsSettingsProvider;
    this.callerIdMigrationProvider = callerIdMigrationProvider;
    this.managerProvider = managerProvider;
    this.notificationActionProvider = notificationActionProvider;
    this.onboardingProvider = onboardingProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each provider is read once per call, left to right in the order of the newInstance
    // parameters, and that order has to match the SplashViewModel constructor. If any provider
    // throws, no view model is built.
    return newInstance(contextProvider.get(), fetchRemoteConfigProvider.get(), configProvider.get(), preferenceProvider.get(), ecsSettingsProvider.get(), callerIdMigrationProvider.get(), managerProvider.get(), notificationActionProvider.get(), onboardingProvider.get());
  }

  /**
   * Only wraps the constructor, taking the same nine providers in the same order.
   */
  public static SplashViewModelFactory create(Provider<Context> contextProvider,
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigProvider,
      Provider<AppStateManager> configProvider, Provider<ClientPreferences> preferenceProvider,
      Provider<EcsSettingsUpdateUseCase> ecsSettingsProvider,
      Provider<CallerIdMigrationUseCase> callerIdMigrationProvider,
      Provider<UserSettingsManager> managerProvider,
      Provider<NotificationActionHandlerUseCase> notificationActionProvider,
      Provider<AnalyticsTracker> onboardingProvider) {
    return new SplashViewModelFactory(contextProvider, fetchRemoteConfigProvider, configProvider, preferenceProvider, ecsSettingsProvider, callerIdMigrationProvider, managerProvider, notificationActionProvider, onboardingProvider);
  }

  /**
   * Builds the view model straight from ready instances and is where get() ends as well. Adding or
   * removing a dependency therefore means changing this method, get(), create, the constructor and
   * the fields together.
   */
  public static SplashViewModel newInstance(Context context,
      FetchRemoteConfigUseCase fetchRemoteConfigUseCase, AppStateManager appstateManager,
      ClientPreferences clientPreferences, EcsSettingsUpdateUseCase ecsSettingsUpdateUseCase,
      CallerIdMigrationUseCase callerIdMigrationUseCase, UserSettingsManager utils,
      NotificationActionHandlerUseCase notificationActionHandlerUseCase,
      AnalyticsTracker onboardingAnalytics) {
    return new SplashViewModel(context, fetchRemoteConfigUseCase, appstateManager, clientPreferences, ecsSettingsUpdateUseCase, callerIdMigrationUseCase, utils, notificationActionHandlerUseCase, onboardingAnalytics);
  }
}
