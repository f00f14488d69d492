package com.quavidex.stingray.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds a new ClientPreferences on every get; nothing is cached here.
 */
public final class ClientPreferencesFactory implements vd.b_2<ClientPreferences> {
    private final vf.a_2<SharedPreferences> preferencesProvider;
    private final vf.a_2<Context> contextProvider;

    public ClientPreferencesFactory(vf.a_2<SharedPreferences> preferencesProvider, vf.a_2<Context> contextProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static ClientPreferencesFactory create(vf.a_2<SharedPreferences> preferencesProvider,
                                                  vf.a_2<Context> contextProvider) {
        return new ClientPreferencesFactory(preferencesProvider, contextProvider);
    }

    /**
     * Creates an instance directly from given values, without providers.
     */
    public static ClientPreferences newInstance(SharedPreferences preferences, Context context) {
        return new ClientPreferences(preferences, context);
    }

    @Override
    public ClientPreferences get() {
        // Both providers are queried on each call.
        return newInstance(preferencesProvider.get(), contextProvider.get());
    }
}
