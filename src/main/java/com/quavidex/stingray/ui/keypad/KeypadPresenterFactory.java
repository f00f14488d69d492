/*
 * Builds KeypadAnalytics objects for dagger. Each instance keeps two javax.inject providers. Each
 * get() pulls one AnalyticsTracker and one AppsFlyerManager from them and passes both to
 * newInstance, which runs the KeypadAnalytics constructor. So every get() yields a new
 * KeypadAnalytics, while the managers inside it are whatever the providers hand out.
 */
package com.quavidex.stingray.ui.keypad;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AppsFlyerManager;

public final class KeypadPresenterFactory implements dagger.internal.Factory<KeypadAnalytics> {
  private final javax.inject.Provider<AnalyticsTracker> managerProvider;

  private final javax.inject.Provider<AppsFlyerManager> appsFlyerManagerProvider;

  public KeypadPresenterFactory(javax.inject.Provider<AnalyticsTracker> managerProvider,
      javax.inject.Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    this.managerProvider = managerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  public static KeypadPresenterFactory create(javax.inject.Provider<AnalyticsTracker> managerProvider,
      javax.inject.Provider<AppsFlyerManager> appsFlyerManagerProvider) {
    return new KeypadPresenterFactory(managerProvider, appsFlyerManagerProvider);
  }

  /**
   * Skips the providers entirely, so code that already holds both managers can build a
   * KeypadAnalytics without a factory instance.
   */
  public static KeypadAnalytics newInstance(AnalyticsTracker manager,
      AppsFlyerManager appsFlyerManager) {
    return new KeypadAnalytics(manager, appsFlyerManager);
  }

  @Override
  public KeypadAnalytics get() {
    // Both providers are read on every call, tracker first, and nothing is cached between calls.
    return newInstance(managerProvider.get(), appsFlyerManagerProvider.get());
  }
}
