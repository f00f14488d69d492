/*
 * Builds TranslationDao from a TranslationRepository and a CallerIdMapper. get() resolves both
 * providers, repository first, and passes them to newInstance, which constructs the DAO. create()
 * wraps the constructor.
 */
package com.quavidex.client.callerid.dao;

import app.hiya.data.TranslationRepository;

import callerid.mapping.CallerIdMapper;

public final class TranslationDaoFactory implements dagger.internal.Factory<TranslationDao> {
  private final javax.inject.Provider<TranslationRepository> translationRepositoryProvider;

  /**
   * CallerIdRepositoryFactory also takes a CallerIdMapper alongside a TranslationDao. The
   * repository it builds therefore receives this mapper type directly, and the DAO built here is
   * given one too.
   */
  private final javax.inject.Provider<CallerIdMapper> callerIdMapperProvider;

  public TranslationDaoFactory(javax.inject.Provider<TranslationRepository> translationRepositoryProvider,
      javax.inject.Provider<CallerIdMapper> callerIdMapperProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.callerIdMapperProvider = callerIdMapperProvider;
  }

  @Override
  public TranslationDao get() {
    // Both providers are resolved on every call, so each get() yields a new DAO.
    return newInstance(translationRepositoryProvider.get(), callerIdMapperProvider.get());
  }

  public static TranslationDaoFactory create(
      javax.inject.Provider<TranslationRepository> translationRepositoryProvider,
      javax.inject.Provider<CallerIdMapper> callerIdMapperProvider) {
    return new TranslationDaoFactory(translationRepositoryProvider, callerIdMapperProvider);
  }

  public static TranslationDao newInstance(TranslationRepository translationRepository,
      CallerIdMapper callerIdMapper) {
    return new TranslationDao(translationRepository, callerIdMapper);
  }
}
