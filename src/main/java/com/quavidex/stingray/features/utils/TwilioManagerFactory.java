package com.quavidex.stingray.features.utils;

import com.quavidex.stingray.data.pref.ClientPreferences;

/**
 * Builds TwilioManager instances from client preferences.
 */
public final class TwilioManagerFactory implements vd.b_2<TwilioManager> {
  private final vf.a_2<ClientPreferences> prefProvider;

  public TwilioManagerFactory(vf.a_2<ClientPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static TwilioManagerFactory create(vf.a_2<ClientPreferences> prefProvider) {
    return new TwilioManagerFactory(prefProvider);
  }

  public static TwilioManager provideInstance(ClientPreferences preferences) {
    return new TwilioManager(preferences);
  }

  @Override
  public TwilioManager get() {
    // Each call reads the provider again and returns a new TwilioManager; nothing is cached.
    return provideInstance(prefProvider.get());
  }
}
