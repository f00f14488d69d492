/*
 * Dagger factory for FetchRemoteConfigUseCase, which is built from a RemoteConfigManager, a
 * PrefSettings and a PerformanceManager. The three providers are captured once in the constructor
 * and all read on each get() call. A new use case is therefore constructed every time, while the
 * lifetimes of the managers depend on their own bindings.
 */
package com.quavidex.stingray.features.splash.useCase;

import com.quavidex.stingray.manager.PerformanceManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.PrefSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchRemoteConfigUseCaseFactory implements Factory<FetchRemoteConfigUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Supplies the PrefSettings that newInstance receives as prefSettings.
   */
  private final Provider<PrefSettings> configManagerProvider;

  private final Provider<PerformanceManager> performanceManagerProvider;

  public FetchRemoteConfigUseCaseFactory(Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<PrefSettings> configManagerProvider,
      Provider<PerformanceManager> performanceManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.performanceManagerProvider = performanceManagerProvider;
  }

  @Override
  public FetchRemoteConfigUseCase get() {
    // The argument order is remote config manager, preferences, then performance manager, matching
    // newInstance and the use case constructor.
    return newInstance(remoteConfigManagerProvider.get(), configManagerProvider.get(), performanceManagerProvider.get());
  }

  public static FetchRemoteConfigUseCaseFactory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<PrefSettings> configManagerProvider,
      Provider<PerformanceManager> performanceManagerProvider) {
    return new FetchRemoteConfigUseCaseFactory(remoteConfigManagerProvider, configManagerProvider, performanceManagerProvider);
  }

  /**
   * The RemoteConfigManager arrives here under the parameter name settings and is passed first to
   * the use case constructor.
   */
  public static FetchRemoteConfigUseCase newInstance(RemoteConfigManager settings,
      PrefSettings prefSettings, PerformanceManager performanceManager) {
    return new FetchRemoteConfigUseCase(settings, prefSettings, performanceManager);
  }
}
