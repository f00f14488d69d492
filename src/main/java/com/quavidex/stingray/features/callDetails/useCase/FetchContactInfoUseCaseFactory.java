package com.quavidex.stingray.features.callDetails.useCase;

import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider;

import vd.b_2;

import vf.a_2;

/**
 * Creates a new FetchContactInfoUseCase on every get(); the SavedContactsProvider is read when
 * get() runs, not when the factory is built.
 */
public final class FetchContactInfoUseCaseFactory implements b_2<FetchContactInfoUseCase> {
  private final a_2<SavedContactsProvider> callLogUtilsProvider;

  public FetchContactInfoUseCaseFactory(a_2<SavedContactsProvider> arg0) {
    this.callLogUtilsProvider = arg0;
  }

  @Override
  public FetchContactInfoUseCase get() {
    return newInstance(callLogUtilsProvider.get());
  }

  public static FetchContactInfoUseCaseFactory create(a_2<SavedContactsProvider> arg0) {
    return new FetchContactInfoUseCaseFactory(arg0);
  }

  /**
   * Proxies {@link FetchContactInfoUseCase#FetchContactInfoUseCase(SavedContactsProvider)}.
   */
  public static FetchContactInfoUseCase newInstance(SavedContactsProvider arg0) {
    return new FetchContactInfoUseCase(arg0);
  }
}
