package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.AppPreferences;

/**
 * Produces GalreNixLogTree instances from app preferences. Each get() reads the provider again
 * and builds a new one.
 */
public final class PrefsManagerFactory implements dagger.internal.Factory<GalreNixLogTree> {
  private final javax.inject.Provider<AppPreferences> prefsProvider;

  public PrefsManagerFactory(javax.inject.Provider<AppPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static PrefsManagerFactory create(javax.inject.Provider<AppPreferences> prefsProvider) {
    return new PrefsManagerFactory(prefsProvider);
  }

  public static GalreNixLogTree provideInstance(AppPreferences p) {
    return new GalreNixLogTree(p);
  }

  @Override
  public GalreNixLogTree get() {
    return provideInstance(prefsProvider.get());
  }
}
