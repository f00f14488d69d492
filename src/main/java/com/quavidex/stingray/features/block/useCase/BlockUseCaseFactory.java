/*
 * Dagger factory that turns a BlockingRepository provider into a new BlockActionUseCase on each
 * get(), resolving the repository only at that moment.
 */
package com.quavidex.stingray.features.block.useCase;

import com.quavidex.stingray.features.block.repository.BlockingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockUseCaseFactory implements Factory<BlockActionUseCase> {
  private final Provider<BlockingRepository> repository;

  public BlockUseCaseFactory(Provider<BlockingRepository> repository) {
    this.repository = repository;
  }

  @Override
  public BlockActionUseCase get() {
    return newInstance(repository.get());
  }

  public static BlockUseCaseFactory create(Provider<BlockingRepository> repository) {
    return new BlockUseCaseFactory(repository);
  }

  /**
   * Lets callers that already hold a repository build the use case without going through a
   * provider.
   */
  public static BlockActionUseCase newInstance(BlockingRepository repository) {
    return new BlockActionUseCase(repository);
  }
}
