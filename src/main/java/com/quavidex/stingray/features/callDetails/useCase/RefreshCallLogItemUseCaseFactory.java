/*
 * Dagger factory for RefreshCallLogItemUseCase, which takes five dependencies: CallLogUtils,
 * PhoneTypeContactBuilder, IdentityDataMapper, SavedContactsProvider and LookupManager. Providers
 * are stored at construction, either directly or through create(). Each get() resolves all five in
 * that order and passes them to newInstance, which calls the use case constructor, so every call
 * returns a new use case.
 */
package com.quavidex.stingray.features.callDetails.useCase;

import com.quavidex.stingray.features.callLogs.utils.CallLogUtils;
import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider;
import com.quavidex.stingray.manager.LookupManager;

import app.calllog.IdentityDataMapper;
import app.calllog.PhoneTypeContactBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshCallLogItemUseCaseFactory implements Factory<RefreshCallLogItemUseCase> {
  private final Provider<CallLogUtils> callLogUtilsProvider;

  /**
   * Holds the PhoneTypeContactBuilder provider, the second constructor argument.
   */
  private final Provider<PhoneTypeContactBuilder> refreshHelperProvider;

  /**
   * Holds the IdentityDataMapper provider, the third constructor argument.
   */
  private final Provider<IdentityDataMapper> timeUtilsProvider;

  private final Provider<SavedContactsProvider> savedContactsProvider;

  private final Provider<LookupManager> lookupManagerProvider;

  public RefreshCallLogItemUseCaseFactory(
      Provider<CallLogUtils> arg0,
      Provider<PhoneTypeContactBuilder> arg1,
      Provider<IdentityDataMapper> arg2,
      Provider<SavedContactsProvider> arg3,
      Provider<LookupManager> arg4) {
    this.callLogUtilsProvider = arg0;
    this.refreshHelperProvider = arg1;
    this.timeUtilsProvider = arg2;
    this.savedContactsProvider = arg3;
    this.lookupManagerProvider = arg4;
  }

  @Override
  public RefreshCallLogItemUseCase get() {
    // The five get() calls are evaluated left to right before the constructor runs. If one
    // provider throws, construction stops and the providers after it are not resolved.
    return newInstance(
        callLogUtilsProvider.get(),
            refreshHelperProvider.get(),
        timeUtilsProvider.get(),
            savedContactsProvider.get(),
        lookupManagerProvider.get());
  }

  public static RefreshCallLogItemUseCaseFactory create(
      Provider<CallLogUtils> arg0,
      Provider<PhoneTypeContactBuilder> arg1,
      Provider<IdentityDataMapper> arg2,
      Provider<SavedContactsProvider> arg3,
      Provider<LookupManager> arg4) {
    return new RefreshCallLogItemUseCaseFactory(arg0, arg1, arg2, arg3, arg4);
  }

  /**
   * Proxies {@link RefreshCallLogItemUseCase#RefreshCallLogItemUseCase(CallLogUtils,
   * PhoneTypeContactBuilder, IdentityDataMapper, SavedContactsProvider, LookupManager)}.
   */
  public static RefreshCallLogItemUseCase newInstance(
      CallLogUtils arg0,
      PhoneTypeContactBuilder arg1,
      IdentityDataMapper arg2,
      SavedContactsProvider arg3,
      LookupManager arg4) {
    // Passes the arguments through unchanged and in the same order.
    return new RefreshCallLogItemUseCase(arg0, arg1, arg2,
        arg3, arg4);
  }
}
