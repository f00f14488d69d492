/*
 * Dagger factory that builds a FetchContactInfoUseCase from a SavedContactsProvider, whose
 * provider is kept in the field named callLogUtilsProvider. get() resolves it and calls
 * newInstance, which runs the use case constructor, creating a new use case on every call.
 */
package com.quavidex.stingray.features.callDetails.useCase;

import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchContactInfoUseCaseFactory implements Factory<FetchContactInfoUseCase> {
  private final Provider<SavedContactsProvider> callLogUtilsProvider;

  public FetchContactInfoUseCaseFactory(Provider<SavedContactsProvider> arg0) {
    this.callLogUtilsProvider = arg0;
  }

  @Override
  public FetchContactInfoUseCase get() {
    return newInstance(callLogUtilsProvider.get());
  }

  public static FetchContactInfoUseCaseFactory create(Provider<SavedContactsProvider> arg0) {
    return new FetchContactInfoUseCaseFactory(arg0);
  }

  /**
   * Proxies {@link FetchContactInfoUseCase#FetchContactInfoUseCase(SavedContactsProvider)}.
   */
  public static FetchContactInfoUseCase newInstance(SavedContactsProvider arg0) {
    return new FetchContactInfoUseCase(arg0);
  }
}
