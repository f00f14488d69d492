/*
 * Builds CallLogRepository instances for dependency injection by taking one value from each of
 * four providers and passing them, in a fixed order, to the repository constructor. The instance
 * method get resolves the providers on every call. The static createCallLogRepository takes values
 * that are already resolved, so a caller holding plain objects can skip the providers. create is a
 * static alternative to the constructor.
 */
package com.quavidex.stingray.features.callLogs.repository;

import com.quavidex.stingray.features.callLogs.utils.CallLogUtils;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.manager.PerformanceManager;

import common.CoroutineDispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogRepositoryFactory implements Factory<CallLogRepository> {
  /**
   * Supplies the CallerGridManager that becomes the repository's first constructor argument.
   */
  private final Provider<CallerGridManager> dataSourceProvider;

  private final Provider<PerformanceManager> performanceManagerProvider;

  private final Provider<CallLogUtils> utilsProvider;

  /**
   * Despite its name, this provider yields a CoroutineDispatcherProvider, which becomes the fourth
   * constructor argument.
   */
  private final Provider<CoroutineDispatcherProvider> callLogDaoProvider;

  public CallLogRepositoryFactory(Provider<CallerGridManager> dataSourceProvider,
      Provider<PerformanceManager> performanceManagerProvider,
      Provider<CallLogUtils> utilsProvider, Provider<CoroutineDispatcherProvider> callLogDaoProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.performanceManagerProvider = performanceManagerProvider;
    this.utilsProvider = utilsProvider;
    this.callLogDaoProvider = callLogDaoProvider;
  }

  public static CallLogRepositoryFactory create(
      Provider<CallerGridManager> dataSourceProvider,
      Provider<PerformanceManager> performanceManagerProvider,
      Provider<CallLogUtils> utilsProvider, Provider<CoroutineDispatcherProvider> callLogDaoProvider) {
    return new CallLogRepositoryFactory(dataSourceProvider, performanceManagerProvider, utilsProvider, callLogDaoProvider);
  }

  /**
   * Argument order must match the CallLogRepository constructor. All four parameter types differ,
   * so a swap fails to compile instead of passing the wrong object.
   */
  public static CallLogRepository createCallLogRepository(CallerGridManager dataSource,
      PerformanceManager performanceManager, CallLogUtils utils, CoroutineDispatcherProvider callLogDao) {
    return new CallLogRepository(dataSource, performanceManager, utils, callLogDao);
  }

  /**
   * Each call asks all four providers again and constructs a new CallLogRepository. The providers
   * decide whether the values they return are fresh or reused.
   */
  @Override
  public CallLogRepository get() {
    return createCallLogRepository(dataSourceProvider.get(), performanceManagerProvider.get(), utilsProvider.get(), callLogDaoProvider.get());
  }
}
