/*
 * Dagger factory producing the CallScreenerEncryptionManager from CallScreenerPreferences via
 * CallScreenerModule. The preferences arrive through a provider of the type
 * CallScreenerPreferencesFactory supplies, and the resulting manager is the input GsonFactory's
 * provider expects, so this sits between the preferences and Gson in the chain.
 */
package app.di2;

import com.quavidex.client.callerid.ui.callScreener.CallScreenerEncryptionManager;
import com.quavidex.client.callerid.ui.manager.CallScreenerPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallScreenerEncryptionManagerFactory implements Factory<CallScreenerEncryptionManager> {
    private final CallScreenerModule module;
    private final Provider<CallScreenerPreferences> managerProvider;

    public CallScreenerEncryptionManagerFactory(CallScreenerModule module, Provider<CallScreenerPreferences> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    public static CallScreenerEncryptionManagerFactory create(CallScreenerModule module, Provider<CallScreenerPreferences> managerProvider) {
        return new CallScreenerEncryptionManagerFactory(module, managerProvider);
    }
    /**
     * The call goes to provideCallScreenerEncryptionManager whatever the static name says; a null
     * result from the module raises NullPointerException rather than being injected.
     */
    public static CallScreenerEncryptionManager provideCallScreener(CallScreenerModule module, CallScreenerPreferences manager) {
        return Preconditions.checkNotNullFromProvides(module.provideCallScreenerEncryptionManager(manager));
    }

    @Override
    public CallScreenerEncryptionManager get() {
        return provideCallScreener(this.module, this.managerProvider.get());
    }
}
