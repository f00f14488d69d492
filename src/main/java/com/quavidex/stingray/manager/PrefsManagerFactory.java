package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.AppPreferences;

/**
 * Produces GalreNixLogTree instances from app preferences. Each get() reads the provider again
 * and builds a new one.
 */
public final class PrefsManagerFactory implements vd.b_2<GalreNixLogTree> {
  private final vf.a_2<AppPreferences> prefsProvider;

  public PrefsManagerFactory(vf.a_2<AppPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static PrefsManagerFactory create(vf.a_2<AppPreferences> prefsProvider) {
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
