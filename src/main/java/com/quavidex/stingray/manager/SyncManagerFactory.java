package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.db.RealmDbProvider;

/**
 * Produces CallerGridManager instances. Each get() reads all seven providers again and builds a
 * new one.
 */
public final class SyncManagerFactory implements vd.b_2<CallerGridManager> {
  private final vf.a_2<Context> contextProvider;

  /**
   * Supplies CallLogManager2.
   */
  private final vf.a_2<CallLogManager2> sessionProvider;

  /**
   * Supplies the AccountManager.
   */
  private final vf.a_2<AccountManager> userProvider;

  private final vf.a_2<RealmDbProvider> dbProvider;

  private final vf.a_2<AnalyticsTracker> analyticsProvider;

  private final vf.a_2<RemoteConfigManager> remoteConfigProvider;

  private final vf.a_2<UserSettingsManager> settingsProvider;

  public SyncManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<CallLogManager2> sessionProvider, vf.a_2<AccountManager> userProvider,
      vf.a_2<RealmDbProvider> dbProvider, vf.a_2<AnalyticsTracker> analyticsProvider,
      vf.a_2<RemoteConfigManager> remoteConfigProvider,
      vf.a_2<UserSettingsManager> settingsProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.dbProvider = dbProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SyncManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<CallLogManager2> sessionProvider, vf.a_2<AccountManager> userProvider,
      vf.a_2<RealmDbProvider> dbProvider, vf.a_2<AnalyticsTracker> analyticsProvider,
      vf.a_2<RemoteConfigManager> remoteConfigProvider,
      vf.a_2<UserSettingsManager> settingsProvider) {
    return new SyncManagerFactory(contextProvider, sessionProvider, userProvider, dbProvider, analyticsProvider, remoteConfigProvider, settingsProvider);
  }

  public static CallerGridManager provideInstance(Context context, CallLogManager2 callLogManager2,
      AccountManager accountManager, RealmDbProvider realmDbProvider,
      AnalyticsTracker analyticsTracker, RemoteConfigManager remoteConfigManager,
      UserSettingsManager userSettingsManager) {
    // The argument order must match the CallerGridManager constructor, from context through user
    // settings.
    return new CallerGridManager(context, callLogManager2, accountManager, realmDbProvider, analyticsTracker, remoteConfigManager, userSettingsManager);
  }

  @Override
  public CallerGridManager get() {
    return provideInstance(contextProvider.get(), sessionProvider.get(), userProvider.get(), dbProvider.get(), analyticsProvider.get(), remoteConfigProvider.get(), settingsProvider.get());
  }
}
