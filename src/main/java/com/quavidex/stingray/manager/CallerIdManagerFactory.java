package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.client.callerid.HiyaCallerId;

/**
 * Produces LocalOverrideManager instances. Each get() reads all four providers again.
 */
public final class CallerIdManagerFactory implements vd.b_2<LocalOverrideManager> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<HiyaCallerId> callerIdProvider;

  private final vf.a_2<RemoteConfigManager> remoteConfigProvider;

  /**
   * Supplies the CallerIdCache.
   */
  private final vf.a_2<CallerIdCache> sourceProvider;

  public CallerIdManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<HiyaCallerId> callerIdProvider, vf.a_2<RemoteConfigManager> remoteConfigProvider,
      vf.a_2<CallerIdCache> sourceProvider) {
    this.contextProvider = contextProvider;
    this.callerIdProvider = callerIdProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sourceProvider = sourceProvider;
  }

  public static CallerIdManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<HiyaCallerId> callerIdProvider, vf.a_2<RemoteConfigManager> remoteConfigProvider,
      vf.a_2<CallerIdCache> sourceProvider) {
    return new CallerIdManagerFactory(contextProvider, callerIdProvider, remoteConfigProvider, sourceProvider);
  }

  public static LocalOverrideManager provideInstance(Context context, HiyaCallerId hiyaCallerId,
      RemoteConfigManager remoteConfigManager, CallerIdCache callerIdCache) {
    // The argument order must match the LocalOverrideManager constructor.
    return new LocalOverrideManager(context, hiyaCallerId, remoteConfigManager, callerIdCache);
  }

  @Override
  public LocalOverrideManager get() {
    return provideInstance(contextProvider.get(), callerIdProvider.get(), remoteConfigProvider.get(), sourceProvider.get());
  }
}
