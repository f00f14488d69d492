package com.quavidex.stingray.features.callLogs.presentation;

import app.calllog.CallLogDisplayMapper;

import app.viewmodel.CallLogDao;

import com.quavidex.stingray.features.callLogs.useCase.FetchCallLogsUseCase;
import com.quavidex.stingray.features.callLogs.utils.CallLogAnalytics;
import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.RxEventBus;

import vd.b_2;

import vf.a_2;

/**
 * Builds a new CallLogViewModel per get() from eight sources, each read once per call; nothing is
 * cached between calls.
 */
public final class CallLogViewModelFactory implements b_2<CallLogViewModel> {
  private final a_2<FlagState> featureUtilsProvider;

  private final a_2<FetchCallLogsUseCase> fetchCallLogsUseCaseProvider;

  private final a_2<RxEventBus> utilProvider;

  private final a_2<CallLogAnalytics> callLogUtilsProvider;

  private final a_2<AnalyticsTracker> managerProvider;

  private final a_2<PermissionHelper> onboardingProvider;

  private final a_2<CallLogDisplayMapper> helperProvider;

  private final a_2<CallLogDao> resourceProvider;

  /**
   * newInstance passes these positionally to the CallLogViewModel constructor; since all eight
   * types differ, a reordering that does not match fails to compile.
   */
  public CallLogViewModelFactory(
      a_2<FlagState> arg0,
      a_2<FetchCallLogsUseCase> arg1,
      a_2<RxEventBus> arg2,
      a_2<CallLogAnalytics> arg3,
      a_2<AnalyticsTracker> arg4,
      a_2<PermissionHelper> arg5,
      a_2<CallLogDisplayMapper> arg6,
      a_2<CallLogDao> arg7) {
    this.featureUtilsProvider = arg0;
    this.fetchCallLogsUseCaseProvider = arg1;
    this.utilProvider = arg2;
    this.callLogUtilsProvider = arg3;
    this.managerProvider = arg4;
    this.onboardingProvider = arg5;
    this.helperProvider = arg6;
    this.resourceProvider = arg7;
  }

  /**
   * Sources are read left to right, so any side effects of their get() happen in constructor
   * parameter order.
   */
  @Override
  public CallLogViewModel get() {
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
      a_2<FlagState> arg0,
      a_2<FetchCallLogsUseCase> arg1,
          a_2<RxEventBus> arg2,
      a_2<CallLogAnalytics> arg3,
      a_2<AnalyticsTracker> arg4,
      a_2<PermissionHelper> arg5,
      a_2<CallLogDisplayMapper> arg6,
      a_2<CallLogDao> arg7) {
    return new CallLogViewModelFactory(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
  }

  /**
   * Proxies {@link CallLogViewModel#CallLogViewModel(FlagState, FetchCallLogsUseCase, RxEventBus,
   * CallLogAnalytics, AnalyticsTracker, PermissionHelper, CallLogDisplayMapper, CallLogDao)}.
   */
  public static CallLogViewModel newInstance(
          FlagState arg0,
      FetchCallLogsUseCase arg1,
      RxEventBus arg2,
      CallLogAnalytics arg3,
      AnalyticsTracker arg4,
      PermissionHelper arg5,
      CallLogDisplayMapper arg6,
      CallLogDao arg7) {
    return new CallLogViewModel(arg0, arg1, arg2, arg3, arg4,
        arg5, arg6, arg7);
  }
}
