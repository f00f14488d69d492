/*
 * Dependency-injection component that wires Firebase performance and remote-config providers from
 * a single AppModule. A Builder collects the module, build() constructs the component, and the
 * constructor runs initialize, which creates one provider per module class and passes them all to
 * FirebaseDraneTecFactory. config() is the only instance output: it returns whatever that combined
 * provider yields. The provider fields are assigned only during construction and are only read
 * afterwards, so the order of assignments in initialize matters only in that the factory call
 * comes last.
 */
package app.firebase.di;

import com.google.firebase.d_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.e_2;

import configvalues.RemoteConfigValues;

import inject.ConfigProvider;

import app.installations.InstallationProvider;

import modules.AppModule;
import modules.FirebaseAppModule;
import modules.InstallationsModule;
import modules.PerfConfigModule;
import modules.RemoteConfigManagerModule;
import modules.RemoteConfigModule;
import modules.RemoteConfigValuesModule;
import modules.SessionManagerModule;

import dranetec.factories.FirebaseDraneTecFactory;

import dranetec.factories.c_2;

public final class FirebaseConfigComponent implements PerfComponent {
    private javax.inject.Provider<d_2> appProvider;
    private javax.inject.Provider<ConfigProvider<e_2>> remoteConfigProvider;
    private javax.inject.Provider<InstallationProvider> installationsProvider;
    private javax.inject.Provider<ConfigProvider<RemoteConfigValues>> remoteConfigValuesProvider;
    private javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private javax.inject.Provider<com.google.firebase.perf.config.a_2> draneTecProvider;
    private javax.inject.Provider<SessionManager> sessionManagerProvider;
    private javax.inject.Provider<c_2> performanceProvider;

    private FirebaseConfigComponent(AppModule module) {
        initialize(module);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Creates every dependency provider from the module and caches the resulting instance.
    private void initialize(AppModule module) {
        appProvider = FirebaseAppModule.create(module);
        remoteConfigProvider = RemoteConfigModule.create(module);
        installationsProvider = InstallationsModule.create(module);
        remoteConfigValuesProvider = RemoteConfigValuesModule.create(module);
        remoteConfigManagerProvider = RemoteConfigManagerModule.create(module);
        draneTecProvider = PerfConfigModule.create(module);
        // The session manager provider is kept in its field and the same object is also passed to
        // the factory as its final argument.
        SessionManagerModule sessionManager = (SessionManagerModule) (sessionManagerProvider = SessionManagerModule.create(module));
        // The factory receives the seven providers created just above, so they must all be
        // assigned before this line runs.
        performanceProvider = vd.a_2.b(FirebaseDraneTecFactory.create(appProvider, remoteConfigProvider, installationsProvider,
                remoteConfigValuesProvider, remoteConfigManagerProvider, draneTecProvider, sessionManager));
    }

    @Override
    public c_2 config() {
        // Every call goes through the provider built in initialize rather than a field holding a
        // finished instance.
        return performanceProvider.get();
    }

    public static final class Builder {
        private AppModule module;

        private Builder() {}

        /**
         * Expected order is builder(), then appModule(...), then build(); until appModule is
         * called the module field is still null.
         */
        public PerfComponent build() {
            vd.d_2.a(module, AppModule.class);
            return new FirebaseConfigComponent(module);
        }

        public Builder appModule(AppModule module) {
            this.module = vd.d_2.b(module);
            return this;
        }
    }
}
