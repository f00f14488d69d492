/*
 * Dagger factory that builds a new UserSettingsManager from ClientPreferences, reading the
 * preferences provider again on each get().
 */
package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.ClientPreferences;

public final class UserSettingsManagerFactory implements dagger.internal.Factory<UserSettingsManager> {
  private final javax.inject.Provider<ClientPreferences> prefProvider;

  public UserSettingsManagerFactory(javax.inject.Provider<ClientPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static UserSettingsManagerFactory create(javax.inject.Provider<ClientPreferences> prefProvider) {
    return new UserSettingsManagerFactory(prefProvider);
  }

  /**
   * Static path for callers that already hold ClientPreferences; it always constructs a new
   * manager.
   */
  public static UserSettingsManager provideInstance(ClientPreferences clientPreferences) {
    return new UserSettingsManager(clientPreferences);
  }

  @Override
  public UserSettingsManager get() {
    return provideInstance(prefProvider.get());
  }
}
