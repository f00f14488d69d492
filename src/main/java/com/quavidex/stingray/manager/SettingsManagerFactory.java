package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.ClientPreferences;

/**
 * Builds UserSettingsManager instances. Each get() reads the preferences provider again and
 * returns a new manager.
 */
public final class SettingsManagerFactory implements dagger.internal.Factory<UserSettingsManager> {
  private final javax.inject.Provider<ClientPreferences> prefProvider;

  public SettingsManagerFactory(javax.inject.Provider<ClientPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static SettingsManagerFactory create(javax.inject.Provider<ClientPreferences> prefProvider) {
    return new SettingsManagerFactory(prefProvider);
  }

  public static UserSettingsManager provideInstance(ClientPreferences clientPreferences) {
    return new UserSettingsManager(clientPreferences);
  }

  @Override
  public UserSettingsManager get() {
    return provideInstance(prefProvider.get());
  }
}
