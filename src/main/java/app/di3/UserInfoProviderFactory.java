package app.di3;

import app.hiya.UserInfoProvider;
import app.select.Settings2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a UserInfoProvider from Settings2 via the service component.
 */
public final class UserInfoProviderFactory implements Factory<UserInfoProvider> {
  private final CoreModule module;

  private final Provider<Settings2> provider;

  public UserInfoProviderFactory(CoreModule module, Provider<Settings2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static UserInfoProviderFactory create(CoreModule module,
      Provider<Settings2> provider) {
    return new UserInfoProviderFactory(module, provider);
  }

  public static UserInfoProvider provideUserInfoProvider(CoreModule module, Settings2 provider) {
    return Preconditions.checkNotNullFromProvides(module.provideUserInfoProvider(provider));
  }

  @Override
  public UserInfoProvider get() {
    // Each get() resolves Settings2 again and asks the module for a new provider. Nothing is held
    // here.
    return provideUserInfoProvider(module, provider.get());
  }
}
