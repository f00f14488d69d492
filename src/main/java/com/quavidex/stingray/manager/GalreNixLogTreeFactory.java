package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.AppPreferences;

/**
 * Produces GalreNixLogTree instances from app preferences. Each get() reads the provider again
 * and builds a new one.
 */
public final class GalreNixLogTreeFactory implements dagger.internal.Factory<GalreNixLogTree> {
  private final javax.inject.Provider<AppPreferences> prefsProvider;

  public GalreNixLogTreeFactory(javax.inject.Provider<AppPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static GalreNixLogTreeFactory create(javax.inject.Provider<AppPreferences> prefsProvider) {
    return new GalreNixLogTreeFactory(prefsProvider);
  }

  public static GalreNixLogTree provideInstance(AppPreferences p) {
    return new GalreNixLogTree(p);
  }

  @Override
  public GalreNixLogTree get() {
    return provideInstance(prefsProvider.get());
  }
}
