package app.di3;

import app.hiya.IdProvider;
import app.select.ProviderOverrides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an IdProvider from ProviderOverrides through the service component.
 */
public final class IdProviderFactory implements Factory<IdProvider> {
  private final CoreModule module;

  private final Provider<ProviderOverrides> provider;

  public IdProviderFactory(CoreModule module, Provider<ProviderOverrides> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static IdProviderFactory create(CoreModule module,
      Provider<ProviderOverrides> provider) {
    return new IdProviderFactory(module, provider);
  }

  public static IdProvider provideIdProvider(CoreModule module, ProviderOverrides provider) {
    return Preconditions.checkNotNullFromProvides(module.provideIdProvider(provider));
  }

  @Override
  public IdProvider get() {
    // ProviderOverrides is fetched again on every get(), and nothing is cached here.
    return provideIdProvider(module, provider.get());
  }
}
