/*
 * Dagger factory that builds a CallScreenerApi from a Gson and an OkHttpClient through
 * CallScreenerModule.provideCallScreenerApi. Both dependencies are held as providers and resolved
 * only when get() runs, and again on every run, so this factory keeps no instance of its own. The
 * static provideCallScreenerApi lets a caller that already holds both objects skip the providers.
 */
package app.di2;

import com.google.gson.Gson;
import com.quavidex.client.callerid.ui.callScreener.CallScreenerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class CallScreenerApiFactory implements Factory<CallScreenerApi> {
    private final CallScreenerModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> clientProvider;

    public CallScreenerApiFactory(CallScreenerModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }


    public static CallScreenerApiFactory create(CallScreenerModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new CallScreenerApiFactory(module, gsonProvider, clientProvider);
    }

    public static CallScreenerApi provideCallScreenerApi(CallScreenerModule module, Gson gson, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(module.provideCallScreenerApi(gson, client));
    }

    @Override
    public CallScreenerApi get() {
        // Gson is requested before the client, and both providers are asked again on every call;
        // null from the module surfaces as NullPointerException.
        return provideCallScreenerApi(this.module, this.gsonProvider.get(), this.clientProvider.get());
    }
}
