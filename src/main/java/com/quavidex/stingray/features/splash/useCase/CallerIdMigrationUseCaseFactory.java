/*
 * Dagger factory for CallerIdMigrationUseCase, combining ClientPreferences, a CallerIdRepository
 * and an RxEventBus. The providers are kept from construction and read in get(), where newInstance
 * forwards the three values in that order to the use case constructor. As a result, every get()
 * call constructs a new use case.
 */
package com.quavidex.stingray.features.splash.useCase;

import com.quavidex.stingray.data.db.CallerIdRepository;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.util.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallerIdMigrationUseCaseFactory implements Factory<CallerIdMigrationUseCase> {
  private final Provider<ClientPreferences> preferenceProvider;

  private final Provider<CallerIdRepository> databaseProvider;

  /**
   * Holds the provider for the RxEventBus that newInstance passes on as eventBus.
   */
  private final Provider<RxEventBus> utilityProvider;

  public CallerIdMigrationUseCaseFactory(Provider<ClientPreferences> preferenceProvider,
      Provider<CallerIdRepository> databaseProvider, Provider<RxEventBus> utilityProvider) {
    this.preferenceProvider = preferenceProvider;
    this.databaseProvider = databaseProvider;
    this.utilityProvider = utilityProvider;
  }

  @Override
  public CallerIdMigrationUseCase get() {
    // The providers are read in the order preferences, repository, event bus, which is the order
    // the use case constructor expects.
    return newInstance(preferenceProvider.get(), databaseProvider.get(), utilityProvider.get());
  }

  public static CallerIdMigrationUseCaseFactory create(
      Provider<ClientPreferences> preferenceProvider,
      Provider<CallerIdRepository> databaseProvider, Provider<RxEventBus> utilityProvider) {
    return new CallerIdMigrationUseCaseFactory(preferenceProvider, databaseProvider, utilityProvider);
  }

  /**
   * Lets a caller that already has the three instances build the use case without providers.
   */
  public static CallerIdMigrationUseCase newInstance(ClientPreferences clientPreferences,
      CallerIdRepository database, RxEventBus eventBus) {
    return new CallerIdMigrationUseCase(clientPreferences, database, eventBus);
  }
}
