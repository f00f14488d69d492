/*
 * Builds AccountSettingsManager for Dagger's Factory interface. get() takes one AccountManager and
 * one AppPreferences from the stored providers and passes them to newInstance, which calls the
 * constructor, so every get() returns a new manager.
 */
package com.quavidex.stingray.manager;

import com.quavidex.stingray.data.pref.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces AccountSettingsManager from a AccountManager and AppPreferences.
 */
public final class AccountSettingsManagerFactory implements Factory<AccountSettingsManager> {
    private final Provider<AccountManager> settingsProvider;

    private final Provider<AppPreferences> prefsProvider;

    public AccountSettingsManagerFactory(Provider<AccountManager> settingsProvider,
            Provider<AppPreferences> prefsProvider) {
        this.settingsProvider = settingsProvider;
        this.prefsProvider = prefsProvider;
    }

    public static AccountSettingsManagerFactory create(Provider<AccountManager> settingsProvider,
            Provider<AppPreferences> prefsProvider) {
        return new AccountSettingsManagerFactory(settingsProvider, prefsProvider);
    }

    public static AccountSettingsManager newInstance(AccountManager settings,
            AppPreferences prefs) {
        return new AccountSettingsManager(settings, prefs);
    }

    @Override
    public AccountSettingsManager get() {
        // Both providers are queried on every call, and the arguments must stay in the
        // constructor's order.
        return newInstance(settingsProvider.get(), prefsProvider.get());
    }
}
