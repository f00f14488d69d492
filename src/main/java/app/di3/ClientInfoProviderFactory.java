/*
 * Supplies an app.device.ClientInfoProvider by passing the SharedPreferences from its provider to
 * PreferencesModule.createPreferenceStore, which wraps them in a new ClientInfoProvider on every
 * call.
 */
package app.di3;

import android.content.SharedPreferences;

import app.device.ClientInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientInfoProviderFactory implements Factory<ClientInfoProvider> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ClientInfoProviderFactory(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ClientInfoProviderFactory create(PreferencesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ClientInfoProviderFactory(module, preferencesProvider);
  }

  /**
   * With the module as shown, the null check cannot fail, because createPreferenceStore returns
   * the result of new.
   */
  public static ClientInfoProvider providePreferenceStore(PreferencesModule module,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.createPreferenceStore(preferences));
  }

  @Override
  public ClientInfoProvider get() {
    return providePreferenceStore(module, preferencesProvider.get());
  }
}
