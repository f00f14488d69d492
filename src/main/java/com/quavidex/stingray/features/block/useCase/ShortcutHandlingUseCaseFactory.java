/*
 * Dagger factory that builds a ShortcutHandlingUseCase from a StickyEventBus, an application id
 * String and the BlockingRepository, resolving all three providers on each get().
 */
package com.quavidex.stingray.features.block.useCase;

import com.quavidex.stingray.features.block.repository.BlockingRepository;
import com.quavidex.stingray.util.StickyEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortcutHandlingUseCaseFactory implements Factory<ShortcutHandlingUseCase> {
  /**
   * Named util but holds the StickyEventBus provider; its value becomes the first constructor
   * argument.
   */
  private final Provider<StickyEventBus> util;

  /**
   * The String's value is set by the binding that supplies it, not by this factory.
   */
  private final Provider<String> applicationId;

  private final Provider<BlockingRepository> repository;

  public ShortcutHandlingUseCaseFactory(Provider<StickyEventBus> util,
      Provider<String> applicationId, Provider<BlockingRepository> repository) {
    this.util = util;
    this.applicationId = applicationId;
    this.repository = repository;
  }

  @Override
  public ShortcutHandlingUseCase get() {
    return newInstance(util.get(), applicationId.get(), repository.get());
  }

  public static ShortcutHandlingUseCaseFactory create(Provider<StickyEventBus> util,
      Provider<String> applicationId, Provider<BlockingRepository> repository) {
    return new ShortcutHandlingUseCaseFactory(util, applicationId, repository);
  }

  public static ShortcutHandlingUseCase newInstance(StickyEventBus util, String applicationId,
      BlockingRepository repository) {
    return new ShortcutHandlingUseCase(util, applicationId, repository);
  }
}
