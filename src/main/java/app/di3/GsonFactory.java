/*
 * Supplies the Gson built by NetworkModule.createGson, distinct from the one GsonAltFactory gets
 * from createGsonWithAdapters; each get() calls the module again.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.createGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
