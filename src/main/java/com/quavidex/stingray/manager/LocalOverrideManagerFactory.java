/*
 * Dagger factory that constructs a new LocalOverrideManager on each get() from a context, a
 * HiyaCallerId, a RemoteConfigManager and a CallerIdCache. create() and the constructor only store
 * the four providers, and nothing is fetched from them until get() runs.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.client.callerid.HiyaCallerId;

public final class LocalOverrideManagerFactory implements dagger.internal.Factory<LocalOverrideManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<HiyaCallerId> callerIdProvider;

  private final javax.inject.Provider<RemoteConfigManager> remoteConfigProvider;

  /**
   * Supplies the CallerIdCache passed last to LocalOverrideManager.
   */
  private final javax.inject.Provider<CallerIdCache> sourceProvider;

  public LocalOverrideManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<HiyaCallerId> callerIdProvider, javax.inject.Provider<RemoteConfigManager> remoteConfigProvider,
      javax.inject.Provider<CallerIdCache> sourceProvider) {
    this.contextProvider = contextProvider;
    this.callerIdProvider = callerIdProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sourceProvider = sourceProvider;
  }

  public static LocalOverrideManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<HiyaCallerId> callerIdProvider, javax.inject.Provider<RemoteConfigManager> remoteConfigProvider,
      javax.inject.Provider<CallerIdCache> sourceProvider) {
    return new LocalOverrideManagerFactory(contextProvider, callerIdProvider, remoteConfigProvider, sourceProvider);
  }

  /**
   * Static path for callers that already hold the four dependencies; the argument order matches
   * the constructor's.
   */
  public static LocalOverrideManager provideInstance(Context context, HiyaCallerId hiyaCallerId,
      RemoteConfigManager remoteConfigManager, CallerIdCache callerIdCache) {
    return new LocalOverrideManager(context, hiyaCallerId, remoteConfigManager, callerIdCache);
  }

  @Override
  public LocalOverrideManager get() {
    // Reads one value from each provider per call, in the order the constructor expects.
    return provideInstance(contextProvider.get(), callerIdProvider.get(), remoteConfigProvider.get(), sourceProvider.get());
  }
}
