/*
 * Dagger factory that wraps SharedPreferences into CallScreenerPreferences using
 * ManagerModule.providePreferencesManager. Its output is what the encryption-manager and
 * voicemail-notifier factories here take through a Provider, so it sits near the root of that
 * chain, fed only by SharedPreferences.
 */
package app.di2;

import android.content.SharedPreferences;

import com.quavidex.client.callerid.ui.manager.CallScreenerPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallScreenerPreferencesFactory implements Factory<CallScreenerPreferences> {
    private final ManagerModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public CallScreenerPreferencesFactory(ManagerModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }


    public static CallScreenerPreferencesFactory create(ManagerModule module, Provider<SharedPreferences> preferencesProvider) {
        return new CallScreenerPreferencesFactory(module, preferencesProvider);
    }


    /**
     * The call goes to providePreferencesManager whatever the method name says; null from the
     * module throws NullPointerException.
     */
    public static CallScreenerPreferences provideCallerIdManager(ManagerModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(module.providePreferencesManager(preferences));
    }

    @Override
    public CallScreenerPreferences get() {
        return provideCallerIdManager(this.module, this.preferencesProvider.get());
    }
}
