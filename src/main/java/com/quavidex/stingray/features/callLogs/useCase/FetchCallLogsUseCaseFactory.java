/*
 * Builds FetchCallLogsUseCase instances from a CallLogRepository and a RemoteConfigManager, each
 * read from its provider when get is called. The static createFetchCallLogsUseCase performs the
 * same construction from values the caller already holds.
 */
package com.quavidex.stingray.features.callLogs.useCase;

import com.quavidex.stingray.features.callLogs.repository.CallLogRepository;
import com.quavidex.stingray.manager.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCallLogsUseCaseFactory implements Factory<FetchCallLogsUseCase> {
  private final Provider<CallLogRepository> repositoryProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public FetchCallLogsUseCaseFactory(Provider<CallLogRepository> repositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static FetchCallLogsUseCaseFactory create(
      Provider<CallLogRepository> repositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new FetchCallLogsUseCaseFactory(repositoryProvider, remoteConfigManagerProvider);
  }

  /**
   * Argument order follows the FetchCallLogsUseCase constructor: the repository first, then the
   * config manager.
   */
  public static FetchCallLogsUseCase createFetchCallLogsUseCase(CallLogRepository repository,
      RemoteConfigManager remoteConfigManager) {
    return new FetchCallLogsUseCase(repository, remoteConfigManager);
  }

  /**
   * Returns a new use case on every call, after asking both providers for their current values.
   */
  @Override
  public FetchCallLogsUseCase get() {
    return createFetchCallLogsUseCase(repositoryProvider.get(), remoteConfigManagerProvider.get());
  }
}
