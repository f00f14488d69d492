package com.quavidex.client.callerid.ui.manager;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CallerIdPreferences from its providers; each get() builds a new one.
 */
public final class CallerIdPreferencesFactory implements Factory<CallerIdPreferences> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public CallerIdPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static CallerIdPreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CallerIdPreferencesFactory(sharedPreferencesProvider);
    }

    public static CallerIdPreferences newInstance(SharedPreferences sharedPreferences) {
        return new CallerIdPreferences(sharedPreferences);
    }

    @Override
    public CallerIdPreferences get() {
        return newInstance(sharedPreferencesProvider.get());
    }
}
