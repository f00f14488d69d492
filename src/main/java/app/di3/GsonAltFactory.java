/*
 * Supplies a Gson built by NetworkModule.createGsonWithAdapters; the module method takes no
 * inputs, so get() only calls it and null-checks the result.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonAltFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonAltFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonAltFactory create(NetworkModule module) {
    return new GsonAltFactory(module);
  }

  public static Gson provideGsonAlt(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.createGsonWithAdapters());
  }

  @Override
  public Gson get() {
    return provideGsonAlt(module);
  }
}
