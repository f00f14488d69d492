package com.quavidex.client.callerid.ui.manager;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CallerIdPreferences from its providers; each get() builds a new one.
 */
public final class CallerIdPreferencesFactory implements Factory<CallerIdPreferences> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Context> contextProvider;

    public CallerIdPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static CallerIdPreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        return new CallerIdPreferencesFactory(sharedPreferencesProvider, contextProvider);
    }

    public static CallerIdPreferences newInstance(SharedPreferences sharedPreferences, Context context) {
        return new CallerIdPreferences(sharedPreferences, context);
    }

    @Override
    public CallerIdPreferences get() {
        return newInstance(sharedPreferencesProvider.get(), contextProvider.get());
    }
}
