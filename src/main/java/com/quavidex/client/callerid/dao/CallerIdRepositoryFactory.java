/*
 * Assembles CallerIdRepositoryImpl objects from eleven dependencies through dagger's Factory
 * contract. The constructor stores one javax.inject.Provider per dependency. get() calls every
 * provider in a fixed order and passes the results to newInstance, which calls the
 * CallerIdRepositoryImpl constructor with the same order. create() is the static route to a
 * factory, and newInstance() lets callers that already hold the objects skip the providers.
 * Because get() resolves every provider on each call, a provider that throws stops the whole
 * build.
 */
package com.quavidex.client.callerid.dao;

import app.auth.CountryIsoResolver;
import app.cache.settings.HashedCountriesStore;
import app.callerid3.TraceFactory;
import app.hiya.data.CallerIdRepository;

import callerid.mapping.CallerIdMapper;
import callerid.mapping.EventProfileRequestMapper;
import callerid.mapping.ProfileRequestMapper;

import api.ApiService;

public final class CallerIdRepositoryFactory implements dagger.internal.Factory<CallerIdRepositoryImpl> {
  private final javax.inject.Provider<ApiService> apiServiceProvider;

  /**
   * Provider for the app.hiya.data CallerIdRepository type, which is separate from the
   * CallerIdRepositoryImpl this factory builds.
   */
  private final javax.inject.Provider<CallerIdRepository> callerIdRepositoryProvider;

  private final javax.inject.Provider<CallerIdListSource> callerIdListSourceProvider;

  /**
   * Supplies the EmptyCountryCodeProvider type, the same type that EmptyCountryCodeProviderFactory
   * in this package produces.
   */
  private final javax.inject.Provider<EmptyCountryCodeProvider> emptyCountryCodeProviderProvider;

  private final javax.inject.Provider<EventProfileRequestMapper> eventProfileRequestMapperProvider;

  private final javax.inject.Provider<CallerIdMapper> callerIdMapperProvider;

  /**
   * TranslationDao is the type TranslationDaoFactory produces. That DAO also takes a
   * CallerIdMapper, the same type this factory holds a provider for.
   */
  private final javax.inject.Provider<TranslationDao> translationDaoProvider;

  private final javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider;

  private final javax.inject.Provider<CountryIsoResolver> countryIsoResolverProvider;

  private final javax.inject.Provider<ProfileRequestMapper> profileRequestMapperProvider;

  /**
   * Named performanceManagerProvider but typed as a Provider of TraceFactory. The same name
   * carries through the constructor, create() and newInstance().
   */
  private final javax.inject.Provider<TraceFactory> performanceManagerProvider;

  public CallerIdRepositoryFactory(javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<CallerIdRepository> callerIdRepositoryProvider,
      javax.inject.Provider<CallerIdListSource> callerIdListSourceProvider,
      javax.inject.Provider<EmptyCountryCodeProvider> emptyCountryCodeProviderProvider,
      javax.inject.Provider<EventProfileRequestMapper> eventProfileRequestMapperProvider,
      javax.inject.Provider<CallerIdMapper> callerIdMapperProvider,
      javax.inject.Provider<TranslationDao> translationDaoProvider,
      javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider,
      javax.inject.Provider<CountryIsoResolver> countryIsoResolverProvider,
      javax.inject.Provider<ProfileRequestMapper> profileRequestMapperProvider,
      javax.inject.Provider<TraceFactory> performanceManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.callerIdRepositoryProvider = callerIdRepositoryProvider;
    this.callerIdListSourceProvider = callerIdListSourceProvider;
    this.emptyCountryCodeProviderProvider = emptyCountryCodeProviderProvider;
    this.eventProfileRequestMapperProvider = eventProfileRequestMapperProvider;
    this.callerIdMapperProvider = callerIdMapperProvider;
    this.translationDaoProvider = translationDaoProvider;
    this.hashedCountriesStoreProvider = hashedCountriesStoreProvider;
    this.countryIsoResolverProvider = countryIsoResolverProvider;
    this.profileRequestMapperProvider = profileRequestMapperProvider;
    this.performanceManagerProvider = performanceManagerProvider;
  }

  @Override
  public CallerIdRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the providers are called in this order. The
    // order must match newInstance's parameter list, and each call builds a new repository.
    return newInstance(apiServiceProvider.get(), callerIdRepositoryProvider.get(), callerIdListSourceProvider.get(), emptyCountryCodeProviderProvider.get(), eventProfileRequestMapperProvider.get(), callerIdMapperProvider.get(), translationDaoProvider.get(), hashedCountriesStoreProvider.get(), countryIsoResolverProvider.get(), profileRequestMapperProvider.get(), performanceManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor. It adds no checks, so a null provider is only noticed
   * when get() runs.
   */
  public static CallerIdRepositoryFactory create(javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<CallerIdRepository> callerIdRepositoryProvider,
      javax.inject.Provider<CallerIdListSource> callerIdListSourceProvider,
      javax.inject.Provider<EmptyCountryCodeProvider> emptyCountryCodeProviderProvider,
      javax.inject.Provider<EventProfileRequestMapper> eventProfileRequestMapperProvider,
      javax.inject.Provider<CallerIdMapper> callerIdMapperProvider,
      javax.inject.Provider<TranslationDao> translationDaoProvider,
      javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider,
      javax.inject.Provider<CountryIsoResolver> countryIsoResolverProvider,
      javax.inject.Provider<ProfileRequestMapper> profileRequestMapperProvider,
      javax.inject.Provider<TraceFactory> performanceManagerProvider) {
    return new CallerIdRepositoryFactory(apiServiceProvider, callerIdRepositoryProvider, callerIdListSourceProvider, emptyCountryCodeProviderProvider, eventProfileRequestMapperProvider, callerIdMapperProvider, translationDaoProvider, hashedCountriesStoreProvider, countryIsoResolverProvider, profileRequestMapperProvider, performanceManagerProvider);
  }

  /**
   * Bypasses the providers completely and forwards all eleven objects to CallerIdRepositoryImpl in
   * the same order they arrive.
   */
  public static CallerIdRepositoryImpl newInstance(ApiService apiService,
      CallerIdRepository callerIdRepository, CallerIdListSource callerIdListSource,
      EmptyCountryCodeProvider emptyCountryCodeProvider,
      EventProfileRequestMapper eventProfileRequestMapper, CallerIdMapper callerIdMapper,
      TranslationDao translationDao, HashedCountriesStore hashedCountriesStore,
      CountryIsoResolver countryIsoResolver, ProfileRequestMapper profileRequestMapper,
      TraceFactory performanceManager) {
    return new CallerIdRepositoryImpl(apiService, callerIdRepository, callerIdListSource, emptyCountryCodeProvider, eventProfileRequestMapper, callerIdMapper, translationDao, hashedCountriesStore, countryIsoResolver, profileRequestMapper, performanceManager);
  }
}
