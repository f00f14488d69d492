/*
 * Dagger factory for CallLogViewModel, which takes eight dependencies. One provider per dependency
 * is stored at construction. get() resolves all eight in constructor order and passes them to
 * newInstance, which calls the view model constructor, so each call creates a new view model.
 * Whether the dependencies themselves are shared depends on their bindings.
 */
package com.quavidex.stingray.features.callLogs.presentation;

import app.calllog.CallLogDisplayMapper;

import common.CoroutineDispatcherProvider;

import com.quavidex.stingray.features.callLogs.useCase.FetchCallLogsUseCase;
import com.quavidex.stingray.features.callLogs.utils.CallLogAnalytics;
import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogViewModelFactory implements Factory<CallLogViewModel> {
  /**
   * Supplies the FlagState, the first constructor argument.
   */
  private final Provider<FlagState> featureUtilsProvider;

  private final Provider<FetchCallLogsUseCase> fetchCallLogsUseCaseProvider;

  private final Provider<RxEventBus> utilProvider;

  /**
   * Supplies the CallLogAnalytics, the fourth constructor argument.
   */
  private final Provider<CallLogAnalytics> callLogUtilsProvider;

  /**
   * Supplies the AnalyticsTracker, the fifth constructor argument.
   */
  private final Provider<AnalyticsTracker> managerProvider;

  private final Provider<PermissionHelper> onboardingProvider;

  /**
   * Supplies the CallLogDisplayMapper, the seventh constructor argument.
   */
  private final Provider<CallLogDisplayMapper> helperProvider;

  /**
   * Supplies the CoroutineDispatcherProvider, the last constructor argument.
   */
  private final Provider<CoroutineDispatcherProvider> resourceProvider;

  public CallLogViewModelFactory(
      Provider<FlagState> arg0,
      Provider<FetchCallLogsUseCase> arg1,
      Provider<RxEventBus> arg2,
      Provider<CallLogAnalytics> arg3,
      Provider<AnalyticsTracker> arg4,
      Provider<PermissionHelper> arg5,
      Provider<CallLogDisplayMapper> arg6,
      Provider<CoroutineDispatcherProvider> arg7) {
    this.featureUtilsProvider = arg0;
    this.fetchCallLogsUseCaseProvider = arg1;
    this.utilProvider = arg2;
    this.callLogUtilsProvider = arg3;
    this.managerProvider = arg4;
    this.onboardingProvider = arg5;
    this.helperProvider = arg6;
    this.resourceProvider = arg7;
  }

  @Override
  public CallLogViewModel get() {
    // The argument order is fixed by the view model constructor: FlagState, FetchCallLogsUseCase,
    // RxEventBus, CallLogAnalytics, AnalyticsTracker, PermissionHelper, CallLogDisplayMapper,
    // CoroutineDispatcherProvider. They are resolved left to right, so one that throws skips the
    // rest.
    return newInstance(featureUtilsProvider.get(),
            fetchCallLogsUseCaseProvider.get(),
            utilProvider.get(),
            callLogUtilsProvider.get(),
            managerProvider.get(),
            onboardingProvider.get(),
            helperProvider.get(),
            resourceProvider.get());
  }

  public static CallLogViewModelFactory create(
      Provider<FlagState> arg0,
      Provider<FetchCallLogsUseCase> arg1,
          Provider<RxEventBus> arg2,
      Provider<CallLogAnalytics> arg3,
      Provider<AnalyticsTracker> arg4,
      Provider<PermissionHelper> arg5,
      Provider<CallLogDisplayMapper> arg6,
      Provider<CoroutineDispatcherProvider> arg7) {
    // Static entry point equivalent to the constructor; the eight providers must be passed in the
    // same order.
    return new CallLogViewModelFactory(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
  }

  /**
   * Proxies {@link CallLogViewModel#CallLogViewModel(FlagState, FetchCallLogsUseCase, RxEventBus,
   * CallLogAnalytics, AnalyticsTracker, PermissionHelper, CallLogDisplayMapper, CoroutineDispatcherProvider)}.
   */
  public static CallLogViewModel newInstance(
          FlagState arg0,
      FetchCallLogsUseCase arg1,
      RxEventBus arg2,
      CallLogAnalytics arg3,
      AnalyticsTracker arg4,
      PermissionHelper arg5,
      CallLogDisplayMapper arg6,
      CoroutineDispatcherProvider arg7) {
    // Forwards all eight arguments unchanged.
    return new CallLogViewModel(arg0, arg1, arg2, arg3, arg4,
        arg5, arg6, arg7);
  }
}
