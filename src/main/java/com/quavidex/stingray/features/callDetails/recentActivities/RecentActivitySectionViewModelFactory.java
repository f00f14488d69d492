package com.quavidex.stingray.features.callDetails.recentActivities;

import com.quavidex.stingray.features.callDetails.useCase.FetchCallLogItemsUseCase;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker;
import com.quavidex.stingray.util.RxEventBus;

import vd.b_2;

import vf.a_2;

/**
 * Holds four sources and turns them into a new RecentActivitySectionViewModel each time get()
 * runs; nothing is cached here.
 */
public final class RecentActivitySectionViewModelFactory
    implements b_2<RecentActivitySectionViewModel> {
  private final a_2<FetchCallLogItemsUseCase> useCaseProvider;

  private final a_2<ErrorHandlingHelper> errorHandlerProvider;

  private final a_2<RxEventBus> utilsProvider;

  private final a_2<CallerProfileTracker> contactDetailsProvider;

  public RecentActivitySectionViewModelFactory(
      a_2<FetchCallLogItemsUseCase> arg0,
      a_2<ErrorHandlingHelper> arg1,
      a_2<RxEventBus> arg2,
      a_2<CallerProfileTracker> arg3) {
    this.useCaseProvider = arg0;
    this.errorHandlerProvider = arg1;
    this.utilsProvider = arg2;
    this.contactDetailsProvider = arg3;
  }

  /**
   * Each source's get() runs once per call, left to right, in the same order as the constructor
   * parameters.
   */
  @Override
  public RecentActivitySectionViewModel get() {
    return newInstance(
        useCaseProvider.get(),
        errorHandlerProvider.get(),
        utilsProvider.get(),
        contactDetailsProvider.get());

  }

  /**
   * Static counterpart of the constructor, taking the same four sources in the same order without
   * checking them.
   */
  public static RecentActivitySectionViewModelFactory create(
      a_2<FetchCallLogItemsUseCase> arg0,
      a_2<ErrorHandlingHelper> arg1,
      a_2<RxEventBus> arg2,
      a_2<CallerProfileTracker> arg3) {
    return new RecentActivitySectionViewModelFactory(arg0, arg1, arg2, arg3);
  }

  /**
   * Proxies {@link RecentActivitySectionViewModel#RecentActivitySectionViewModel(FetchCallLogItemsUseCase, ErrorHandlingHelper, RxEventBus, CallerProfileTracker)}.
   */
  public static RecentActivitySectionViewModel newInstance(
      FetchCallLogItemsUseCase arg0,
      ErrorHandlingHelper arg1,
      RxEventBus arg2,
      CallerProfileTracker arg3) {
    return new RecentActivitySectionViewModel(arg0, arg1, arg2, arg3);
  }
}
