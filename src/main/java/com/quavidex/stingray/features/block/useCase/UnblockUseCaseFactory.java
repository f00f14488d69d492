/*
 * Produces GetBlockedContactsUseCase objects: each get() resolves the BlockingRepository provider
 * and passes the result to that use case's constructor.
 */
package com.quavidex.stingray.features.block.useCase;

import com.quavidex.stingray.features.block.repository.BlockingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type parameter fixes what get() and newInstance return; its only dependency type is the same
 * one BlockUseCaseFactory and ShortcutHandlingUseCaseFactory use.
 */
public final class UnblockUseCaseFactory implements Factory<GetBlockedContactsUseCase> {
  private final Provider<BlockingRepository> repository;

  public UnblockUseCaseFactory(Provider<BlockingRepository> repository) {
    this.repository = repository;
  }

  @Override
  public GetBlockedContactsUseCase get() {
    return newInstance(repository.get());
  }

  public static UnblockUseCaseFactory create(Provider<BlockingRepository> repository) {
    return new UnblockUseCaseFactory(repository);
  }

  public static GetBlockedContactsUseCase newInstance(BlockingRepository repository) {
    return new GetBlockedContactsUseCase(repository);
  }
}
