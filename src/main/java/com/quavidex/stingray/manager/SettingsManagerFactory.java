package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.ClientPreferences;

/**
 * Builds UserSettingsManager instances. Each get() reads the preferences provider again and
 * returns a new manager.
 */
public final class SettingsManagerFactory implements vd.b_2<UserSettingsManager> {
  private final vf.a_2<ClientPreferences> prefProvider;

  public SettingsManagerFactory(vf.a_2<ClientPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static SettingsManagerFactory create(vf.a_2<ClientPreferences> prefProvider) {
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
