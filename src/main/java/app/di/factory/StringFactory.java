/*
 * Provides a String binding computed from a Context by AppModule.provideCountryCode, resolving the
 * Context on each get().
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public StringFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideString(module, contextProvider.get());
  }

  public static StringFactory create(AppModule module, Provider<Context> contextProvider) {
    return new StringFactory(module, contextProvider);
  }

  /**
   * A null from provideCountryCode throws NullPointerException instead of injecting null; nothing
   * is stored, so each get() repeats the module call.
   */
  public static String provideString(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryCode(context));
  }
}
