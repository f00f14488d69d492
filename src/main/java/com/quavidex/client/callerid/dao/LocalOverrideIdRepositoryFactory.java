/*
 * Builds LocalOverrideIdRepository from a LocalOverrideRepository, a CountryIsoResolver and a
 * TraceFactory. The constructor stores a provider for each. get() resolves them in that order on
 * every call and passes the results to newInstance, which calls the repository constructor in the
 * same order. create() is the static form of the constructor.
 */
package com.quavidex.client.callerid.dao;

import app.auth.CountryIsoResolver;
import app.callerid3.TraceFactory;
import app.hiya.data.LocalOverrideRepository;

public final class LocalOverrideIdRepositoryFactory implements dagger.internal.Factory<LocalOverrideIdRepository> {
  /**
   * Provider of the app.hiya.data LocalOverrideRepository, a different type from the
   * LocalOverrideIdRepository this factory produces.
   */
  private final javax.inject.Provider<LocalOverrideRepository> localOverrideRepositoryProvider;

  private final javax.inject.Provider<CountryIsoResolver> countryIsoResolverProvider;

  /**
   * Typed as TraceFactory although named performanceManagerProvider; the same naming runs through
   * create() and newInstance().
   */
  private final javax.inject.Provider<TraceFactory> performanceManagerProvider;

  public LocalOverrideIdRepositoryFactory(javax.inject.Provider<LocalOverrideRepository> localOverrideRepositoryProvider,
      javax.inject.Provider<CountryIsoResolver> countryIsoResolverProvider,
      javax.inject.Provider<TraceFactory> performanceManagerProvider) {
    this.localOverrideRepositoryProvider = localOverrideRepositoryProvider;
    this.countryIsoResolverProvider = countryIsoResolverProvider;
    this.performanceManagerProvider = performanceManagerProvider;
  }

  @Override
  public LocalOverrideIdRepository get() {
    // Each call asks all three providers again, so every get() returns a new repository.
    return newInstance(localOverrideRepositoryProvider.get(), countryIsoResolverProvider.get(), performanceManagerProvider.get());
  }

  public static LocalOverrideIdRepositoryFactory create(
      javax.inject.Provider<LocalOverrideRepository> localOverrideRepositoryProvider,
      javax.inject.Provider<CountryIsoResolver> countryIsoResolverProvider,
      javax.inject.Provider<TraceFactory> performanceManagerProvider) {
    return new LocalOverrideIdRepositoryFactory(localOverrideRepositoryProvider, countryIsoResolverProvider, performanceManagerProvider);
  }

  public static LocalOverrideIdRepository newInstance(
      LocalOverrideRepository localOverrideRepository, CountryIsoResolver countryIsoResolver,
      TraceFactory performanceManager) {
    return new LocalOverrideIdRepository(localOverrideRepository, countryIsoResolver, performanceManager);
  }
}
