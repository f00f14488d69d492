/*
 * Dagger factory that constructs a new CallerGridManager from seven dependencies: context,
 * CallLogManager2, AccountManager, RealmDbProvider, AnalyticsTracker, RemoteConfigManager and
 * UserSettingsManager. Instances come from the static create(), which only stores the providers.
 * On each call, get() asks every provider for a value and hands the values to provideInstance, so
 * each call yields a separate manager. provideInstance can also be called directly with
 * dependencies that are already built.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.db.RealmDbProvider;

public final class CallerGridManagerFactory implements dagger.internal.Factory<CallerGridManager> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the CallLogManager2 passed second to CallerGridManager.
   */
  private final javax.inject.Provider<CallLogManager2> sessionProvider;

  /**
   * Supplies the AccountManager passed third to CallerGridManager.
   */
  private final javax.inject.Provider<AccountManager> userProvider;

  private final javax.inject.Provider<RealmDbProvider> dbProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<RemoteConfigManager> remoteConfigProvider;

  private final javax.inject.Provider<UserSettingsManager> settingsProvider;

  public CallerGridManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CallLogManager2> sessionProvider, javax.inject.Provider<AccountManager> userProvider,
      javax.inject.Provider<RealmDbProvider> dbProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigProvider,
      javax.inject.Provider<UserSettingsManager> settingsProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.dbProvider = dbProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CallerGridManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CallLogManager2> sessionProvider, javax.inject.Provider<AccountManager> userProvider,
      javax.inject.Provider<RealmDbProvider> dbProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigProvider,
      javax.inject.Provider<UserSettingsManager> settingsProvider) {
    return new CallerGridManagerFactory(contextProvider, sessionProvider, userProvider, dbProvider, analyticsProvider, remoteConfigProvider, settingsProvider);
  }

  /**
   * Each parameter has a distinct type, so a swapped argument fails to compile instead of silently
   * mixing dependencies.
   */
  public static CallerGridManager provideInstance(Context context, CallLogManager2 callLogManager2,
      AccountManager accountManager, RealmDbProvider realmDbProvider,
      AnalyticsTracker analyticsTracker, RemoteConfigManager remoteConfigManager,
      UserSettingsManager userSettingsManager) {
    return new CallerGridManager(context, callLogManager2, accountManager, realmDbProvider, analyticsTracker, remoteConfigManager, userSettingsManager);
  }

  @Override
  public CallerGridManager get() {
    // Reads all seven providers on each call, in the order of the constructor's parameters.
    return provideInstance(contextProvider.get(), sessionProvider.get(), userProvider.get(), dbProvider.get(), analyticsProvider.get(), remoteConfigProvider.get(), settingsProvider.get());
  }
}
