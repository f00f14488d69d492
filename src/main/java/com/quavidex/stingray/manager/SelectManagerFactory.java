package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.data.pref.ClientPreferences;

/**
 * Builds SelectManager instances. Each get() reads all six providers again.
 */
public final class SelectManagerFactory implements vd.b_2<SelectManager> {
  private final vf.a_2<Context> contextProvider;

  /**
   * Supplies AppPreferences2.
   */
  private final vf.a_2<AppPreferences2> dataStoreProvider;

  private final vf.a_2<ClientPreferences> prefProvider;

  /**
   * Supplies the AuthTokenManager.
   */
  private final vf.a_2<AuthTokenManager> paramsProvider;

  private final vf.a_2<AnalyticsTracker> analyticsProvider;

  private final vf.a_2<InstanceIdStore> instanceIdStoreProvider;

  public SelectManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<AppPreferences2> dataStoreProvider, vf.a_2<ClientPreferences> prefProvider,
      vf.a_2<AuthTokenManager> paramsProvider, vf.a_2<AnalyticsTracker> analyticsProvider,
      vf.a_2<InstanceIdStore> instanceIdStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.paramsProvider = paramsProvider;
    this.analyticsProvider = analyticsProvider;
    this.instanceIdStoreProvider = instanceIdStoreProvider;
  }

  public static SelectManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<AppPreferences2> dataStoreProvider, vf.a_2<ClientPreferences> prefProvider,
      vf.a_2<AuthTokenManager> paramsProvider, vf.a_2<AnalyticsTracker> analyticsProvider,
      vf.a_2<InstanceIdStore> instanceIdStoreProvider) {
    return new SelectManagerFactory(contextProvider, dataStoreProvider, prefProvider, paramsProvider, analyticsProvider, instanceIdStoreProvider);
  }

  public static SelectManager provideInstance(Context context, AppPreferences2 appPreferences2,
      ClientPreferences clientPreferences, AuthTokenManager authTokenManager,
      AnalyticsTracker analyticsTracker, InstanceIdStore instanceIdStore) {
    // The argument order must match the SelectManager constructor: context, app preferences,
    // client preferences, auth tokens, analytics, instance id store.
    return new SelectManager(context, appPreferences2, clientPreferences, authTokenManager, analyticsTracker, instanceIdStore);
  }

  @Override
  public SelectManager get() {
    return provideInstance(contextProvider.get(), dataStoreProvider.get(), prefProvider.get(), paramsProvider.get(), analyticsProvider.get(), instanceIdStoreProvider.get());
  }
}
