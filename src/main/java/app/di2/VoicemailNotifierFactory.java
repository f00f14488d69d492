/*
 * Dagger factory that yields a VoicemailNotifier by calling
 * CallScreenerModule.provideCallerIdManager with a Context and the CallScreenerPreferences. It
 * takes the preferences through a Provider, as the encryption-manager factory does, and resolves
 * both inputs only inside get().
 */
package app.di2;

import android.content.Context;

import com.quavidex.client.callerid.ui.manager.CallScreenerPreferences;
import com.quavidex.client.callerid.ui.manager.VoicemailNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VoicemailNotifierFactory implements Factory<VoicemailNotifier> {
    private final CallScreenerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<CallScreenerPreferences> managerProvider;

    public VoicemailNotifierFactory(CallScreenerModule module, Provider<Context> contextProvider, Provider<CallScreenerPreferences> managerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
    }


    public static VoicemailNotifierFactory create(CallScreenerModule module, Provider<Context> contextProvider, Provider<CallScreenerPreferences> managerProvider) {
        return new VoicemailNotifierFactory(module, contextProvider, managerProvider);
    }
    /**
     * Calls provideCallerIdManager on the module even though the result is a VoicemailNotifier;
     * null from it throws NullPointerException.
     */
    public static VoicemailNotifier provideCallerIdUi(CallScreenerModule module, Context context, CallScreenerPreferences manager) {
        return Preconditions.checkNotNullFromProvides(module.provideCallerIdManager(context, manager));
    }

    @Override
    public VoicemailNotifier get() {
        // The context is obtained before the preferences.
        return provideCallerIdUi(this.module, this.contextProvider.get(), this.managerProvider.get());
    }
}
