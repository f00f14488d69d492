/*
 * Supplies the ApiInfoProvider from CoreModule.provideApiInfoProvider, which takes no inputs, so
 * get() has no providers to resolve.
 */
package app.di3;

import app.hiya.ApiInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiInfoProviderFactory implements Factory<ApiInfoProvider> {
  private final CoreModule module;

  public ApiInfoProviderFactory(CoreModule module) {
    this.module = module;
  }

  public static ApiInfoProviderFactory create(CoreModule module) {
    return new ApiInfoProviderFactory(module);
  }

  /**
   * Nothing is cached, so each call asks the module again; a null result throws
   * NullPointerException.
   */
  public static ApiInfoProvider provideConfig(CoreModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApiInfoProvider());
  }

  @Override
  public ApiInfoProvider get() {
    return provideConfig(module);
  }
}
