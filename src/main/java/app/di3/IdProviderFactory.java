package app.di3;

import app.hiya.IdProvider;
import app.select.Settings2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an IdProvider from Settings2 through the service component.
 */
public final class IdProviderFactory implements Factory<IdProvider> {
  private final CoreModule module;

  private final Provider<Settings2> provider;

  public IdProviderFactory(CoreModule module, Provider<Settings2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static IdProviderFactory create(CoreModule module,
      Provider<Settings2> provider) {
    return new IdProviderFactory(module, provider);
  }

  public static IdProvider provideIdProvider(CoreModule module, Settings2 provider) {
    return Preconditions.checkNotNullFromProvides(module.provideIdProvider(provider));
  }

  @Override
  public IdProvider get() {
    // Settings2 is fetched again on every get(), and nothing is cached here.
    return provideIdProvider(module, provider.get());
  }
}
