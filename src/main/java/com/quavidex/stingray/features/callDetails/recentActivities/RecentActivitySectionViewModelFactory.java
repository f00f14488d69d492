/*
 * Dagger factory for RecentActivitySectionViewModel, which needs a call-log use case, an error
 * helper, an RxEventBus and a CallerProfileTracker. The constructor, or create(), stores one
 * provider per dependency. get() resolves all four and passes them through newInstance to the view
 * model constructor, producing a new view model on each call.
 */
package com.quavidex.stingray.features.callDetails.recentActivities;

import com.quavidex.stingray.features.callDetails.useCase.FetchCallLogItemsUseCase;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentActivitySectionViewModelFactory
    implements Factory<RecentActivitySectionViewModel> {
  private final Provider<FetchCallLogItemsUseCase> useCaseProvider;

  private final Provider<ErrorHandlingHelper> errorHandlerProvider;

  /**
   * Supplies the RxEventBus, which is passed third to the view model.
   */
  private final Provider<RxEventBus> utilsProvider;

  /**
   * Supplies the CallerProfileTracker, which is passed fourth.
   */
  private final Provider<CallerProfileTracker> contactDetailsProvider;

  public RecentActivitySectionViewModelFactory(
      Provider<FetchCallLogItemsUseCase> arg0,
      Provider<ErrorHandlingHelper> arg1,
      Provider<RxEventBus> arg2,
      Provider<CallerProfileTracker> arg3) {
    this.useCaseProvider = arg0;
    this.errorHandlerProvider = arg1;
    this.utilsProvider = arg2;
    this.contactDetailsProvider = arg3;
  }

  @Override
  public RecentActivitySectionViewModel get() {
    // The order must match the view model constructor: use case, error helper, event bus, then
    // profile tracker. All four types differ, so swapping two of them fails to compile.
    return newInstance(
        useCaseProvider.get(),
        errorHandlerProvider.get(),
        utilsProvider.get(),
        contactDetailsProvider.get());

  }

  public static RecentActivitySectionViewModelFactory create(
      Provider<FetchCallLogItemsUseCase> arg0,
      Provider<ErrorHandlingHelper> arg1,
      Provider<RxEventBus> arg2,
      Provider<CallerProfileTracker> arg3) {
    // Static entry point equivalent to the constructor, with the providers in the same order.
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
