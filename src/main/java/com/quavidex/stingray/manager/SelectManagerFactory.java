/*
 * Dagger factory that constructs a new SelectManager from six dependencies: context,
 * AppPreferences2, ClientPreferences, AuthTokenManager, AnalyticsTracker and InstanceIdStore. The
 * static create() only wraps the providers. Each get() reads every provider once and calls
 * provideInstance, so every call returns a separate SelectManager.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.pref.ClientPreferences;

public final class SelectManagerFactory implements dagger.internal.Factory<SelectManager> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the AppPreferences2 passed second to SelectManager.
   */
  private final javax.inject.Provider<AppPreferences2> dataStoreProvider;

  private final javax.inject.Provider<ClientPreferences> prefProvider;

  /**
   * Supplies the AuthTokenManager passed fourth to SelectManager.
   */
  private final javax.inject.Provider<AuthTokenManager> paramsProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the InstanceIdStore passed last to SelectManager.
   */
  private final javax.inject.Provider<InstanceIdStore> instanceIdStoreProvider;

  public SelectManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences2> dataStoreProvider, javax.inject.Provider<ClientPreferences> prefProvider,
      javax.inject.Provider<AuthTokenManager> paramsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<InstanceIdStore> instanceIdStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.paramsProvider = paramsProvider;
    this.analyticsProvider = analyticsProvider;
    this.instanceIdStoreProvider = instanceIdStoreProvider;
  }

  public static SelectManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences2> dataStoreProvider, javax.inject.Provider<ClientPreferences> prefProvider,
      javax.inject.Provider<AuthTokenManager> paramsProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<InstanceIdStore> instanceIdStoreProvider) {
    return new SelectManagerFactory(contextProvider, dataStoreProvider, prefProvider, paramsProvider, analyticsProvider, instanceIdStoreProvider);
  }

  /**
   * Every parameter has a distinct type, so a misordered call fails to compile instead of mixing
   * dependencies.
   */
  public static SelectManager provideInstance(Context context, AppPreferences2 appPreferences2,
      ClientPreferences clientPreferences, AuthTokenManager authTokenManager,
      AnalyticsTracker analyticsTracker, InstanceIdStore instanceIdStore) {
    return new SelectManager(context, appPreferences2, clientPreferences, authTokenManager, analyticsTracker, instanceIdStore);
  }

  @Override
  public SelectManager get() {
    // Reads the providers in constructor order on each call.
    return provideInstance(contextProvider.get(), dataStoreProvider.get(), prefProvider.get(), paramsProvider.get(), analyticsProvider.get(), instanceIdStoreProvider.get());
  }
}
