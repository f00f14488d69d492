package app.di3;

import app.hiya.TokenProvider;
import app.select.Settings2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a TokenProvider from Settings2 via the service component. IdProviderFactory and
 * UserInfoProviderFactory use the same input.
 */
public final class TokenProviderFactory implements Factory<TokenProvider> {
  private final CoreModule module;

  private final Provider<Settings2> provider;

  public TokenProviderFactory(CoreModule module, Provider<Settings2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TokenProviderFactory create(CoreModule module,
      Provider<Settings2> provider) {
    return new TokenProviderFactory(module, provider);
  }

  public static TokenProvider provideTokenProvider(CoreModule module, Settings2 provider) {
    return Preconditions.checkNotNullFromProvides(module.provideTokenProvider(provider));
  }

  @Override
  public TokenProvider get() {
    // Settings2 is resolved anew on each call.
    return provideTokenProvider(module, provider.get());
  }
}
