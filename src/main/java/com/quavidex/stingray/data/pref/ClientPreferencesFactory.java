/*
 * Dagger factory that builds ClientPreferences from injected providers of SharedPreferences and
 * Context. get() asks both providers on every call and constructs a new ClientPreferences each
 * time, so whether one instance is shared depends on how the component scopes it. newInstance
 * builds one directly from ready values.
 */
package com.quavidex.stingray.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

public final class ClientPreferencesFactory implements dagger.internal.Factory<ClientPreferences> {
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public ClientPreferencesFactory(javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<Context> contextProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static ClientPreferencesFactory create(javax.inject.Provider<SharedPreferences> preferencesProvider,
                                                  javax.inject.Provider<Context> contextProvider) {
        return new ClientPreferencesFactory(preferencesProvider, contextProvider);
    }

    public static ClientPreferences newInstance(SharedPreferences preferences, Context context) {
        return new ClientPreferences(preferences, context);
    }

    @Override
    public ClientPreferences get() {
        // Java evaluates arguments left to right, so the preferences provider is queried before
        // the context provider.
        return newInstance(preferencesProvider.get(), contextProvider.get());
    }
}
