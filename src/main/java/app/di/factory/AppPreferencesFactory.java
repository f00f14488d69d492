/*
 * Builds AppPreferences from SharedPreferences through PreferenceModule.createPreferenceHelper,
 * which wraps the given preferences in a new AppPreferences; the factory itself holds only the
 * module and the SharedPreferences provider.
 */
package app.di.factory;

import android.content.SharedPreferences;

import com.quavidex.stingray.data.pref.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPreferencesFactory(PreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppPreferences get() {
    // Each call resolves SharedPreferences again and yields a fresh AppPreferences, since neither
    // this factory nor the module caches one.
    return providePreferenceHelper(module, sharedPreferencesProvider.get());
  }

  public static AppPreferencesFactory create(PreferenceModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPreferencesFactory(module, sharedPreferencesProvider);
  }

  /**
   * A null result would raise NullPointerException here; with the shown module that cannot happen,
   * because it always returns a newly constructed object.
   */
  public static AppPreferences providePreferenceHelper(PreferenceModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.createPreferenceHelper(sharedPreferences));
  }
}
