package com.quavidex.client.callerid.ui.analytics;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds PhoneEventCache from its providers; each get() builds a new one.
 */
public final class PhoneEventCacheFactory implements Factory<PhoneEventCache> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Gson> gsonProvider;

    public PhoneEventCacheFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PhoneEventCacheFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        return new PhoneEventCacheFactory(sharedPreferencesProvider, gsonProvider);
    }

    public static PhoneEventCache newInstance(SharedPreferences sharedPreferences, Gson gson) {
        return new PhoneEventCache(sharedPreferences, gson);
    }

    @Override
    public PhoneEventCache get() {
        return newInstance(sharedPreferencesProvider.get(), gsonProvider.get());
    }
}
