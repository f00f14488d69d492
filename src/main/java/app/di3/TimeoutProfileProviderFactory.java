/*
 * Supplies the TimeoutProfileProvider from CoreModule.provideTimeoutProfileProvider, which takes
 * no inputs; OkHttpClientFactory passes this type to createMainClient. Each get() calls the module
 * again and null-checks the result.
 */
package app.di3;

import app.hiya.TimeoutProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeoutProfileProviderFactory implements Factory<TimeoutProfileProvider> {
  private final CoreModule module;

  public TimeoutProfileProviderFactory(CoreModule module) {
    this.module = module;
  }

  public static TimeoutProfileProviderFactory create(CoreModule module) {
    return new TimeoutProfileProviderFactory(module);
  }

  public static TimeoutProfileProvider provideTimeoutProfileProvider(CoreModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideTimeoutProfileProvider());
  }

  @Override
  public TimeoutProfileProvider get() {
    return provideTimeoutProfileProvider(module);
  }
}
