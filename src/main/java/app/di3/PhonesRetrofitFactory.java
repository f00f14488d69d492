/*
 * Dagger factory for the phones Retrofit. On every call get() resolves a Gson, an OkHttpClient and
 * an ApiInfoProvider and hands them to NetworkModule.createPhonesRetrofit, whose base URL comes
 * from the PHONES API config. No instance is kept, so each call yields a new Retrofit.
 */
package app.di3;

import com.google.gson.Gson;

import app.hiya.ApiInfoProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhonesRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<ApiInfoProvider> configProvider;

    public PhonesRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<ApiInfoProvider> configProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static PhonesRetrofitFactory create(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider, Provider<ApiInfoProvider> configProvider) {
        return new PhonesRetrofitFactory(module, gsonProvider, clientProvider, configProvider);
    }

    /**
     * Static form for inputs that are already resolved. Whichever OkHttpClient is passed carries
     * all interceptors and timeouts for this API, and a null module result throws
     * NullPointerException.
     */
    public static Retrofit providePhonesRetrofit(NetworkModule module, Gson gson,
            OkHttpClient client, ApiInfoProvider configProvider) {
        return Preconditions.checkNotNullFromProvides(module.createPhonesRetrofit(gson, client, configProvider));
    }

    @Override
    public Retrofit get() {
        return providePhonesRetrofit(module, gsonProvider.get(), clientProvider.get(), configProvider.get());
    }
}
