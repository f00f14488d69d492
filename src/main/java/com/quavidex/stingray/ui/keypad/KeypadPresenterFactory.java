package com.quavidex.stingray.ui.keypad;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AppsFlyerManager;

/**
 * Yields KeypadAnalytics instances built from the two providers held below.
 */
public final class KeypadPresenterFactory implements vd.b_2<KeypadAnalytics> {
  private final vf.a_2<AnalyticsTracker> managerProvider;

  private final vf.a_2<AppsFlyerManager> appsFlyerManagerProvider;

  public KeypadPresenterFactory(vf.a_2<AnalyticsTracker> managerProvider,
      vf.a_2<AppsFlyerManager> appsFlyerManagerProvider) {
    this.managerProvider = managerProvider;
    this.appsFlyerManagerProvider = appsFlyerManagerProvider;
  }

  /**
   * Only wraps the providers; neither one is queried until get() is called.
   */
  public static KeypadPresenterFactory create(vf.a_2<AnalyticsTracker> managerProvider,
      vf.a_2<AppsFlyerManager> appsFlyerManagerProvider) {
    return new KeypadPresenterFactory(managerProvider, appsFlyerManagerProvider);
  }

  public static KeypadAnalytics newInstance(AnalyticsTracker manager,
      AppsFlyerManager appsFlyerManager) {
    return new KeypadAnalytics(manager, appsFlyerManager);
  }

  @Override
  public KeypadAnalytics get() {
    return newInstance(managerProvider.get(), appsFlyerManagerProvider.get());
  }
}
