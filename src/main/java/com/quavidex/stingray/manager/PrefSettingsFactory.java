/*
 * Dagger factory that wraps the provider's AppPreferences in a new PrefSettings on each get().
 * newInstance does the same for preferences already in hand.
 */
package com.quavidex.stingray.manager;

public final class PrefSettingsFactory implements dagger.internal.Factory<PrefSettings> {
    private final javax.inject.Provider<com.quavidex.stingray.data.pref.AppPreferences> prefProvider;

    public PrefSettingsFactory(javax.inject.Provider<com.quavidex.stingray.data.pref.AppPreferences> prefProvider) {
        this.prefProvider = prefProvider;
    }

    public static PrefSettingsFactory create(javax.inject.Provider<com.quavidex.stingray.data.pref.AppPreferences> prefProvider) {
        return new PrefSettingsFactory(prefProvider);
    }

    public static PrefSettings newInstance(com.quavidex.stingray.data.pref.AppPreferences preferences) {
        return new PrefSettings(preferences);
    }

    @Override
    public PrefSettings get() {
        // Reads the provider again on every call.
        return newInstance(this.prefProvider.get());
    }
}
