/*
 * Dagger factory for CallLogDetailsViewModel, which draws on ten dependencies, among them the
 * block and ECS settings use cases from the block feature. The constructor and create keep the
 * providers unresolved. get() resolves each one in field order and passes the results through
 * newInstance to the view model constructor. Each get() produces a separate view model, so keeping
 * a single instance is left to whatever holds the result.
 */
package com.quavidex.stingray.features.callDetails.presentation;

import android.content.Context;

import com.quavidex.stingray.features.block.useCase.BlockActionUseCase;
import com.quavidex.stingray.features.block.useCase.EcsSettingsUpdateUseCase;
import com.quavidex.stingray.features.callDetails.useCase.RefreshCallLogItemUseCase;
import com.quavidex.stingray.features.utils.CallLogDisplayFormatter;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.ui.contactdetails.CallerProfileTracker;
import com.quavidex.stingray.util.RxEventBus;

import app.calllog.CallLogDisplayMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogDetailsViewModelFactory implements Factory<CallLogDetailsViewModel> {
  private final Provider<Context> context;

  private final Provider<ErrorHandlingHelper> errorHandlingHelper;

  private final Provider<RxEventBus> rxEventBus;

  /**
   * BlockActionUseCase is built from a BlockingRepository (see BlockUseCaseFactory), so resolving
   * this provider may mean building that repository as well, depending on how the bound provider
   * is scoped.
   */
  private final Provider<BlockActionUseCase> blockActionUseCase;

  /**
   * The same type that EcsSettingsUpdateUseCaseFactory produces; its own dependencies include the
   * block list DAO and client preferences.
   */
  private final Provider<EcsSettingsUpdateUseCase> ecsSettingsUpdateUseCase;

  private final Provider<CallerProfileTracker> callerProfileTracker;

  private final Provider<PremiumManager> premiumManager;

  private final Provider<CallLogDisplayFormatter> callLogDisplayFormatter;

  private final Provider<RefreshCallLogItemUseCase> refreshCallLogItemUseCase;

  private final Provider<CallLogDisplayMapper> callLogDisplayMapper;

  /**
   * Stores the ten providers unresolved; building the factory creates no dependency.
   */
  public CallLogDetailsViewModelFactory(Provider<Context> context,
      Provider<ErrorHandlingHelper> errorHandlingHelper, Provider<RxEventBus> rxEventBus,
      Provider<BlockActionUseCase> blockActionUseCase,
      Provider<EcsSettingsUpdateUseCase> ecsSettingsUpdateUseCase,
      Provider<CallerProfileTracker> callerProfileTracker,
      Provider<PremiumManager> premiumManager,
      Provider<CallLogDisplayFormatter> callLogDisplayFormatter,
      Provider<RefreshCallLogItemUseCase> refreshCallLogItemUseCase,
      Provider<CallLogDisplayMapper> callLogDisplayMapper) {
    this.context = context;
    this.errorHandlingHelper = errorHandlingHelper;
    this.rxEventBus = rxEventBus;
    this.blockActionUseCase = blockActionUseCase;
    this.ecsSettingsUpdateUseCase = ecsSettingsUpdateUseCase;
    this.callerProfileTracker = callerProfileTracker;
    this.premiumManager = premiumManager;
    this.callLogDisplayFormatter = callLogDisplayFormatter;
    this.refreshCallLogItemUseCase = refreshCallLogItemUseCase;
    this.callLogDisplayMapper = callLogDisplayMapper;
  }

  @Override
  public CallLogDetailsViewModel get() {
    // Resolves all ten providers on each call and builds a new view model from them, in the same
    // order as the constructor parameters.
    return newInstance(context.get(), errorHandlingHelper.get(), rxEventBus.get(), blockActionUseCase.get(), ecsSettingsUpdateUseCase.get(), callerProfileTracker.get(), premiumManager.get(), callLogDisplayFormatter.get(), refreshCallLogItemUseCase.get(), callLogDisplayMapper.get());
  }

  public static CallLogDetailsViewModelFactory create(Provider<Context> context,
      Provider<ErrorHandlingHelper> errorHandlingHelper, Provider<RxEventBus> rxEventBus,
      Provider<BlockActionUseCase> blockActionUseCase,
      Provider<EcsSettingsUpdateUseCase> ecsSettingsUpdateUseCase,
      Provider<CallerProfileTracker> callerProfileTracker,
      Provider<PremiumManager> premiumManager,
      Provider<CallLogDisplayFormatter> callLogDisplayFormatter,
      Provider<RefreshCallLogItemUseCase> refreshCallLogItemUseCase,
      Provider<CallLogDisplayMapper> callLogDisplayMapper) {
    return new CallLogDetailsViewModelFactory(context, errorHandlingHelper, rxEventBus, blockActionUseCase, ecsSettingsUpdateUseCase, callerProfileTracker, premiumManager, callLogDisplayFormatter, refreshCallLogItemUseCase, callLogDisplayMapper);
  }

  /**
   * Context comes first and the display mapper last; this argument order must stay in step with
   * the CallLogDetailsViewModel constructor.
   */
  public static CallLogDetailsViewModel newInstance(Context context,
      ErrorHandlingHelper errorHandlingHelper, RxEventBus rxEventBus,
      BlockActionUseCase blockActionUseCase, EcsSettingsUpdateUseCase ecsSettingsUpdateUseCase,
      CallerProfileTracker callerProfileTracker, PremiumManager premiumManager,
      CallLogDisplayFormatter callLogDisplayFormatter,
      RefreshCallLogItemUseCase refreshCallLogItemUseCase,
      CallLogDisplayMapper callLogDisplayMapper) {
    return new CallLogDetailsViewModel(context, errorHandlingHelper, rxEventBus, blockActionUseCase, ecsSettingsUpdateUseCase, callerProfileTracker, premiumManager, callLogDisplayFormatter, refreshCallLogItemUseCase, callLogDisplayMapper);
  }
}
