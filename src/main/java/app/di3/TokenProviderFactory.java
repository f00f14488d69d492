package app.di3;

import app.hiya.TokenProvider;
import app.select.ProviderOverrides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a TokenProvider from ProviderOverrides via the service component. IdProviderFactory and
 * UserInfoProviderFactory use the same input.
 */
public final class TokenProviderFactory implements Factory<TokenProvider> {
  private final CoreModule module;

  private final Provider<ProviderOverrides> provider;

  public TokenProviderFactory(CoreModule module, Provider<ProviderOverrides> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TokenProviderFactory create(CoreModule module,
      Provider<ProviderOverrides> provider) {
    return new TokenProviderFactory(module, provider);
  }

  public static TokenProvider provideTokenProvider(CoreModule module, ProviderOverrides provider) {
    return Preconditions.checkNotNullFromProvides(module.provideTokenProvider(provider));
  }

  @Override
  public TokenProvider get() {
    // ProviderOverrides is resolved anew on each call.
    return provideTokenProvider(module, provider.get());
  }
}
