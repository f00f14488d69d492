package app.di3;

import app.hiya.ApiInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ApiInfoProvider from the service component. It needs no inputs, so get() only forwards
 * to the module.
 */
public final class ConfigFactory2 implements Factory<ApiInfoProvider> {
  private final CoreModule module;

  public ConfigFactory2(CoreModule module) {
    this.module = module;
  }

  public static ConfigFactory2 create(CoreModule module) {
    return new ConfigFactory2(module);
  }

  public static ApiInfoProvider provideConfig(CoreModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApiInfoProvider());
  }

  @Override
  public ApiInfoProvider get() {
    return provideConfig(module);
  }
}
