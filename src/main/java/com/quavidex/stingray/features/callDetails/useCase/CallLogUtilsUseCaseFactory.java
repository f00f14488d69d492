/*
 * Dagger factory that builds a FetchCallLogItemsUseCase from a CallLogUtils. get() takes one value
 * from the stored provider and passes it to newInstance, which calls the use case constructor, so
 * each call yields a new use case.
 */
package com.quavidex.stingray.features.callDetails.useCase;

import com.quavidex.stingray.features.callLogs.utils.CallLogUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogUtilsUseCaseFactory implements Factory<FetchCallLogItemsUseCase> {
  private final Provider<CallLogUtils> callLogUtilsProvider;

  public CallLogUtilsUseCaseFactory(Provider<CallLogUtils> arg0) {
    this.callLogUtilsProvider = arg0;
  }

  @Override
  public FetchCallLogItemsUseCase get() {
    return newInstance(callLogUtilsProvider.get());
  }

  public static CallLogUtilsUseCaseFactory create(Provider<CallLogUtils> arg0) {
    return new CallLogUtilsUseCaseFactory(arg0);
  }

  /**
   * Proxies {@link FetchCallLogItemsUseCase#FetchCallLogItemsUseCase(CallLogUtils)}.
   */
  public static FetchCallLogItemsUseCase newInstance(CallLogUtils arg0) {
    return new FetchCallLogItemsUseCase(arg0);
  }
}
