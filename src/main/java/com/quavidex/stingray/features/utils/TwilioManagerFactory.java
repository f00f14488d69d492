/*
 * Dagger factory that builds a new TwilioManager from ClientPreferences on every get(), reading
 * the preferences provider each time.
 */
package com.quavidex.stingray.features.utils;

import com.quavidex.stingray.data.pref.ClientPreferences;

public final class TwilioManagerFactory implements dagger.internal.Factory<TwilioManager> {
  private final javax.inject.Provider<ClientPreferences> prefProvider;

  public TwilioManagerFactory(javax.inject.Provider<ClientPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static TwilioManagerFactory create(javax.inject.Provider<ClientPreferences> prefProvider) {
    return new TwilioManagerFactory(prefProvider);
  }

  /**
   * Static path for building a TwilioManager when the preferences are already at hand, without
   * going through a provider.
   */
  public static TwilioManager provideInstance(ClientPreferences preferences) {
    return new TwilioManager(preferences);
  }

  @Override
  public TwilioManager get() {
    return provideInstance(prefProvider.get());
  }
}
