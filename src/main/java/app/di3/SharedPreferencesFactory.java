/*
 * Supplies SharedPreferences by calling the static PreferencesModule.provideSharedPreferences with
 * the Context resolved on each get(), so this factory holds no module instance.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  /**
   * Nothing is cached here, but Android returns one shared object per file name, so repeated calls
   * see the same stored values.
   */
  public static SharedPreferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(PreferencesModule.provideSharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }
}
