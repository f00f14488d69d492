/*
 * Builds a FetchContactsUseCase on each get() from a CallLogRepository2 resolved at that moment;
 * FetchCallLogsUseCaseFactory uses the same repository type.
 */
package com.quavidex.stingray.features.pelvoTec.useCase;

import repository.CallLogRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchContactsUseCaseFactory implements Factory<FetchContactsUseCase> {
  /**
   * Named contactsRepository but typed as CallLogRepository2, the only dependency the contacts use
   * case receives here.
   */
  private final Provider<CallLogRepository2> contactsRepository;

  public FetchContactsUseCaseFactory(Provider<CallLogRepository2> contactsRepository) {
    this.contactsRepository = contactsRepository;
  }

  @Override
  public FetchContactsUseCase get() {
    return newInstance(contactsRepository.get());
  }

  public static FetchContactsUseCaseFactory create(
      Provider<CallLogRepository2> contactsRepository) {
    return new FetchContactsUseCaseFactory(contactsRepository);
  }

  public static FetchContactsUseCase newInstance(CallLogRepository2 contactsRepository) {
    return new FetchContactsUseCase(contactsRepository);
  }
}
