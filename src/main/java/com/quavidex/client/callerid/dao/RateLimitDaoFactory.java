package com.quavidex.client.callerid.dao;

import app.hiya.data.TranslationRepository;

import callerid.mapping.CallerIdMapper;

/**
 * Produces the TranslationDao that CallerIdRepositoryFactory takes as one of its eleven
 * dependencies.
 */
public final class RateLimitDaoFactory implements vd.b_2<TranslationDao> {
  private final vf.a_2<TranslationRepository> translationRepositoryProvider;

  private final vf.a_2<CallerIdMapper> callerIdMapperProvider;

  public RateLimitDaoFactory(vf.a_2<TranslationRepository> translationRepositoryProvider,
      vf.a_2<CallerIdMapper> callerIdMapperProvider) {
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.callerIdMapperProvider = callerIdMapperProvider;
  }

  /**
   * Reads both fields and builds a new TranslationDao on each call.
   */
  @Override
  public TranslationDao get() {
    return newInstance(translationRepositoryProvider.get(), callerIdMapperProvider.get());
  }

  public static RateLimitDaoFactory create(
      vf.a_2<TranslationRepository> translationRepositoryProvider,
      vf.a_2<CallerIdMapper> callerIdMapperProvider) {
    return new RateLimitDaoFactory(translationRepositoryProvider, callerIdMapperProvider);
  }

  public static TranslationDao newInstance(TranslationRepository translationRepository,
      CallerIdMapper callerIdMapper) {
    return new TranslationDao(translationRepository, callerIdMapper);
  }
}
