/*
 * Dagger factory that builds a RecentActivityListViewModel from a FetchCallLogItemsUseCase and an
 * ErrorHandlingHelper. It keeps one provider for each. get() pulls one value from each provider
 * and hands both to newInstance, which calls the view model constructor, so every get() builds a
 * new view model.
 */
package com.quavidex.stingray.features.callDetails.recentActivities;

import com.quavidex.stingray.features.callDetails.useCase.FetchCallLogItemsUseCase;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentActivityListViewModelFactory
    implements Factory<RecentActivityListViewModel> {
  private final Provider<FetchCallLogItemsUseCase> useCaseProvider;

  private final Provider<ErrorHandlingHelper> errorHandlerProvider;

  public RecentActivityListViewModelFactory(
      Provider<FetchCallLogItemsUseCase> arg0, Provider<ErrorHandlingHelper> arg1) {
    this.useCaseProvider = arg0;
    this.errorHandlerProvider = arg1;
  }

  @Override
  public RecentActivityListViewModel get() {
    // Arguments are pulled in constructor order, use case first. Whether each provider returns a
    // shared or a fresh object is up to its binding.
    return newInstance(
        useCaseProvider.get(),
        errorHandlerProvider.get());
  }

  public static RecentActivityListViewModelFactory create(
      Provider<FetchCallLogItemsUseCase> arg0, Provider<ErrorHandlingHelper> arg1) {
    return new RecentActivityListViewModelFactory(arg0, arg1);
  }

  /**
   * Proxies {@link RecentActivityListViewModel#RecentActivityListViewModel(FetchCallLogItemsUseCase, ErrorHandlingHelper)}.
   */
  public static RecentActivityListViewModel newInstance(
      FetchCallLogItemsUseCase arg0, ErrorHandlingHelper arg1) {
    return new RecentActivityListViewModel(arg0, arg1);
  }
}
