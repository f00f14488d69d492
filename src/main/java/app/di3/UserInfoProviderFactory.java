package app.di3;

import app.hiya.UserInfoProvider;
import app.select.ProviderOverrides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a UserInfoProvider from ProviderOverrides via the service component.
 */
public final class UserInfoProviderFactory implements Factory<UserInfoProvider> {
  private final CoreModule module;

  private final Provider<ProviderOverrides> provider;

  public UserInfoProviderFactory(CoreModule module, Provider<ProviderOverrides> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static UserInfoProviderFactory create(CoreModule module,
      Provider<ProviderOverrides> provider) {
    return new UserInfoProviderFactory(module, provider);
  }

  public static UserInfoProvider provideUserInfoProvider(CoreModule module, ProviderOverrides provider) {
    return Preconditions.checkNotNullFromProvides(module.provideUserInfoProvider(provider));
  }

  @Override
  public UserInfoProvider get() {
    // Each get() resolves ProviderOverrides again and asks the module for a new provider. Nothing is held
    // here.
    return provideUserInfoProvider(module, provider.get());
  }
}
