package com.quavidex.stingray.features.callDetails.useCase;

import com.quavidex.stingray.features.callLogs.utils.CallLogUtils;

import vd.b_2;

import vf.a_2;

/**
 * Produces FetchCallLogItemsUseCase from a CallLogUtils read at call time; each get() returns a
 * new instance.
 */
public final class CallLogUtilsUseCaseFactory implements b_2<FetchCallLogItemsUseCase> {
  private final a_2<CallLogUtils> callLogUtilsProvider;

  public CallLogUtilsUseCaseFactory(a_2<CallLogUtils> arg0) {
    this.callLogUtilsProvider = arg0;
  }

  @Override
  public FetchCallLogItemsUseCase get() {
    return newInstance(callLogUtilsProvider.get());
  }

  public static CallLogUtilsUseCaseFactory create(a_2<CallLogUtils> arg0) {
    return new CallLogUtilsUseCaseFactory(arg0);
  }

  /**
   * Proxies {@link FetchCallLogItemsUseCase#FetchCallLogItemsUseCase(CallLogUtils)}.
   */
  public static FetchCallLogItemsUseCase newInstance(CallLogUtils arg0) {
    return new FetchCallLogItemsUseCase(arg0);
  }
}
