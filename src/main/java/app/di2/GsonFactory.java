/*
 * Dagger factory that has CallScreenerModule build the Gson instance from a
 * CallScreenerEncryptionManager, so building Gson waits until that manager can be obtained. The
 * resulting Gson is one of the two inputs CallScreenerApiFactory passes to provideCallScreenerApi.
 */
package app.di2;

import com.google.gson.Gson;

import com.quavidex.client.callerid.ui.callScreener.CallScreenerEncryptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
    private final CallScreenerModule module;
    private final Provider<CallScreenerEncryptionManager> callScreenerProvider;

    public GsonFactory(CallScreenerModule module, Provider<CallScreenerEncryptionManager> callScreenerProvider) {
        this.module = module;
        this.callScreenerProvider = callScreenerProvider;
    }

    public static GsonFactory create(CallScreenerModule module, Provider<CallScreenerEncryptionManager> callScreenerProvider) {
        return new GsonFactory(module, callScreenerProvider);
    }

    /**
     * NullPointerException if the module's provideGson yields null.
     */
    public static Gson provideGson(CallScreenerModule module, CallScreenerEncryptionManager callScreener) {
        return Preconditions.checkNotNullFromProvides(module.provideGson(callScreener));
    }

    @Override
    public Gson get() {
        // The encryption manager is requested from its provider on each get(); nothing is cached
        // here.
        return provideGson(this.module, this.callScreenerProvider.get());
    }
}
