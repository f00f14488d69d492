/*
 * Dagger factory that builds a new FetchCallLogsUseCase on each get() from a CallLogRepository2
 * and a CallLogDisplayMapper, resolving both providers only then.
 */
package com.quavidex.stingray.features.pelvoTec.useCase;

import app.calllog.CallLogDisplayMapper;

import repository.CallLogRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCallLogsUseCaseFactory implements Factory<FetchCallLogsUseCase> {
  private final Provider<CallLogRepository2> callLogRepository;

  /**
   * Named settingsRepository but holds the CallLogDisplayMapper provider; its value becomes the
   * use case's second constructor argument.
   */
  private final Provider<CallLogDisplayMapper> settingsRepository;

  public FetchCallLogsUseCaseFactory(Provider<CallLogRepository2> callLogRepository,
      Provider<CallLogDisplayMapper> settingsRepository) {
    this.callLogRepository = callLogRepository;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public FetchCallLogsUseCase get() {
    return newInstance(callLogRepository.get(), settingsRepository.get());
  }

  public static FetchCallLogsUseCaseFactory create(
      Provider<CallLogRepository2> callLogRepository,
      Provider<CallLogDisplayMapper> settingsRepository) {
    return new FetchCallLogsUseCaseFactory(callLogRepository, settingsRepository);
  }

  /**
   * Repository first and mapper second, in the order the FetchCallLogsUseCase constructor takes
   * them.
   */
  public static FetchCallLogsUseCase newInstance(CallLogRepository2 callLogRepository,
      CallLogDisplayMapper settingsRepository) {
    return new FetchCallLogsUseCase(callLogRepository, settingsRepository);
  }
}
