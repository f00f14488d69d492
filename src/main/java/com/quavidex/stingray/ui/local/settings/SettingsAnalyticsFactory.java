package com.quavidex.stingray.ui.local.settings;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager;
import com.quavidex.stingray.manager.UserSettingsManager;

/**
 * Holds three providers and produces SettingsAnalytics from them on demand.
 */
public final class SettingsAnalyticsFactory implements vd.b_2<SettingsAnalytics> {
  private final vf.a_2<AnalyticsTracker> managerProvider;

  private final vf.a_2<UserSettingsManager> settingsManagerProvider;

  private final vf.a_2<AnalyticsUserFlagsManager> analyticsFlagsProvider;

  public SettingsAnalyticsFactory(vf.a_2<AnalyticsTracker> managerProvider,
      vf.a_2<UserSettingsManager> settingsManagerProvider,
      vf.a_2<AnalyticsUserFlagsManager> analyticsFlagsProvider) {
    this.managerProvider = managerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsFlagsProvider = analyticsFlagsProvider;
  }

  /**
   * Only stores the three providers; none is queried until get() is called.
   */
  public static SettingsAnalyticsFactory create(vf.a_2<AnalyticsTracker> managerProvider,
      vf.a_2<UserSettingsManager> settingsManagerProvider,
      vf.a_2<AnalyticsUserFlagsManager> analyticsFlagsProvider) {
    return new SettingsAnalyticsFactory(managerProvider, settingsManagerProvider, analyticsFlagsProvider);
  }

  public static SettingsAnalytics newInstance(AnalyticsTracker manager,
      UserSettingsManager settingsManager, AnalyticsUserFlagsManager analyticsFlagsManager) {
    return new SettingsAnalytics(manager, settingsManager, analyticsFlagsManager);
  }

  @Override
  public SettingsAnalytics get() {
    return newInstance(managerProvider.get(), settingsManagerProvider.get(), analyticsFlagsProvider.get());
  }
}
