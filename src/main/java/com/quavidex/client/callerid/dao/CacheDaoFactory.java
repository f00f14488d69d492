package com.quavidex.client.callerid.dao;

import app.auth.CountryIsoResolver;
import app.callerid3.PerformanceManager2;
import app.hiya.data.LocalOverrideRepository;

/**
 * Produces LocalOverrideIdRepository objects from the three held fields.
 */
public final class CacheDaoFactory implements vd.b_2<LocalOverrideIdRepository> {
  private final vf.a_2<LocalOverrideRepository> localOverrideRepositoryProvider;

  private final vf.a_2<CountryIsoResolver> countryIsoResolverProvider;

  private final vf.a_2<PerformanceManager2> performanceManagerProvider;

  public CacheDaoFactory(vf.a_2<LocalOverrideRepository> localOverrideRepositoryProvider,
      vf.a_2<CountryIsoResolver> countryIsoResolverProvider,
      vf.a_2<PerformanceManager2> performanceManagerProvider) {
    this.localOverrideRepositoryProvider = localOverrideRepositoryProvider;
    this.countryIsoResolverProvider = countryIsoResolverProvider;
    this.performanceManagerProvider = performanceManagerProvider;
  }

  /**
   * Reads all three fields on every call and returns a new repository each time, so two calls give
   * two distinct objects.
   */
  @Override
  public LocalOverrideIdRepository get() {
    return newInstance(localOverrideRepositoryProvider.get(), countryIsoResolverProvider.get(), performanceManagerProvider.get());
  }

  public static CacheDaoFactory create(
      vf.a_2<LocalOverrideRepository> localOverrideRepositoryProvider,
      vf.a_2<CountryIsoResolver> countryIsoResolverProvider,
      vf.a_2<PerformanceManager2> performanceManagerProvider) {
    return new CacheDaoFactory(localOverrideRepositoryProvider, countryIsoResolverProvider, performanceManagerProvider);
  }

  /**
   * Arguments are passed to the constructor unchanged and in the same order; nothing here checks
   * them for null.
   */
  public static LocalOverrideIdRepository newInstance(
      LocalOverrideRepository localOverrideRepository, CountryIsoResolver countryIsoResolver,
      PerformanceManager2 performanceManager) {
    return new LocalOverrideIdRepository(localOverrideRepository, countryIsoResolver, performanceManager);
  }
}
