package com.quavidex.client.callerid.ui.manager;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds PointPreferences from its providers; each get() builds a new one.
 */
public final class PointPreferencesFactory implements Factory<PointPreferences> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PointPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static PointPreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PointPreferencesFactory(sharedPreferencesProvider);
    }

    public static PointPreferences newInstance(SharedPreferences sharedPreferences) {
        return new PointPreferences(sharedPreferences);
    }

    @Override
    public PointPreferences get() {
        return newInstance(sharedPreferencesProvider.get());
    }
}
