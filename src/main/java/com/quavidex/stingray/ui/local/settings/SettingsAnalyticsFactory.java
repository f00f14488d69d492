/*
 * Either the constructor or create stores the three providers. Each get() asks every provider for
 * its current value and passes the results to newInstance, which runs the helper's constructor.
 * The order is tracker, user settings manager, then user flags manager. Each get() therefore makes
 * a new helper, while the managers it receives are whatever the providers hand out at that moment.
 */
package com.quavidex.stingray.ui.local.settings;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager;
import com.quavidex.stingray.manager.UserSettingsManager;

/**
 * Holds three providers and produces CallSettingsAnalyticsHelper from them on demand.
 */
public final class SettingsAnalyticsFactory implements dagger.internal.Factory<CallSettingsAnalyticsHelper> {
  private final javax.inject.Provider<AnalyticsTracker> managerProvider;

  private final javax.inject.Provider<UserSettingsManager> settingsManagerProvider;

  private final javax.inject.Provider<AnalyticsUserFlagsManager> analyticsFlagsProvider;

  public SettingsAnalyticsFactory(javax.inject.Provider<AnalyticsTracker> managerProvider,
      javax.inject.Provider<UserSettingsManager> settingsManagerProvider,
      javax.inject.Provider<AnalyticsUserFlagsManager> analyticsFlagsProvider) {
    this.managerProvider = managerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsFlagsProvider = analyticsFlagsProvider;
  }

  /**
   * Same as calling the constructor; no checks are added and nothing is shared between instances.
   */
  public static SettingsAnalyticsFactory create(javax.inject.Provider<AnalyticsTracker> managerProvider,
      javax.inject.Provider<UserSettingsManager> settingsManagerProvider,
      javax.inject.Provider<AnalyticsUserFlagsManager> analyticsFlagsProvider) {
    return new SettingsAnalyticsFactory(managerProvider, settingsManagerProvider, analyticsFlagsProvider);
  }

  /**
   * Bypasses the providers, so a caller already holding the three managers can build a helper
   * directly, in the same argument order as get().
   */
  public static CallSettingsAnalyticsHelper newInstance(AnalyticsTracker manager,
      UserSettingsManager settingsManager, AnalyticsUserFlagsManager analyticsFlagsManager) {
    return new CallSettingsAnalyticsHelper(manager, settingsManager, analyticsFlagsManager);
  }

  @Override
  public CallSettingsAnalyticsHelper get() {
    return newInstance(managerProvider.get(), settingsManagerProvider.get(), analyticsFlagsProvider.get());
  }
}
