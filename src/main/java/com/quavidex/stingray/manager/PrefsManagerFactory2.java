package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces AccountSettingsManager from a UserAccountManager and AppPreferences.
 */
public final class PrefsManagerFactory2 implements Factory<AccountSettingsManager> {
    private final Provider<UserAccountManager> settingsProvider;

    private final Provider<AppPreferences> prefsProvider;

    public PrefsManagerFactory2(Provider<UserAccountManager> settingsProvider,
            Provider<AppPreferences> prefsProvider) {
        this.settingsProvider = settingsProvider;
        this.prefsProvider = prefsProvider;
    }

    public static PrefsManagerFactory2 create(Provider<UserAccountManager> settingsProvider,
            Provider<AppPreferences> prefsProvider) {
        return new PrefsManagerFactory2(settingsProvider, prefsProvider);
    }

    public static AccountSettingsManager newInstance(UserAccountManager settings,
            AppPreferences prefs) {
        return new AccountSettingsManager(settings, prefs);
    }

    /**
     * Each call builds a new manager from freshly queried providers.
     */
    @Override
    public AccountSettingsManager get() {
        return newInstance(settingsProvider.get(), prefsProvider.get());
    }
}
