/*
 * Builds a UserSettingsManager from ClientPreferences via AppModule.provideSettingsStore. get()
 * resolves the preferences and calls the static provideSession, which throws through Dagger's
 * provides null check if the module returns null.
 */
package app.di.factory;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.UserSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserSettingsManagerFactory implements Factory<UserSettingsManager> {
    private final AppModule component;

    private final Provider<ClientPreferences> prefsProvider;

    public UserSettingsManagerFactory(AppModule appModule, Provider<ClientPreferences> provider) {
        this.component = appModule;
        this.prefsProvider = provider;
    }

    public static UserSettingsManagerFactory create(AppModule appModule, Provider<ClientPreferences> provider) {
        return new UserSettingsManagerFactory(appModule, provider);
    }

    public static UserSettingsManager provideSession(AppModule appModule, ClientPreferences clientPreferences) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsStore(clientPreferences));
    }

    @Override
    public UserSettingsManager get() {
        // Every get() makes a new lookup and module call. The FeatureAccessChecker and
        // SimInfoProvider factories consume this type.
        return provideSession(this.component, this.prefsProvider.get());
    }
}
