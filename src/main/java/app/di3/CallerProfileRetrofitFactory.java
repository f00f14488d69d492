/*
 * Dagger factory that yields the Gson-backed Retrofit for the caller-profile API. Each get() pulls
 * a Gson, an OkHttpClient and an ApiInfoProvider from its providers and hands them to
 * NetworkModule.createCallerProfileJsonRetrofit. Nothing is stored here, so every get() builds a
 * new Retrofit.
 */
package app.di3;

import com.google.gson.Gson;

import app.hiya.ApiInfoProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallerProfileRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<ApiInfoProvider> configProvider;

    public CallerProfileRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider, Provider<ApiInfoProvider> configProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static CallerProfileRetrofitFactory create(NetworkModule module,
            Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
            Provider<ApiInfoProvider> configProvider) {
        return new CallerProfileRetrofitFactory(module, gsonProvider, clientProvider, configProvider);
    }

    /**
     * Static entry so generated component code can build the instance without a factory object. A
     * null from the module throws NullPointerException instead of being injected.
     */
    public static Retrofit provideCallerProfileRetrofit(NetworkModule module, Gson gson,
            OkHttpClient client, ApiInfoProvider apiInfoProvider) {
        return Preconditions.checkNotNullFromProvides(module.createCallerProfileJsonRetrofit(gson, client, apiInfoProvider));
    }

    @Override
    public Retrofit get() {
        return provideCallerProfileRetrofit(module, gsonProvider.get(), clientProvider.get(), configProvider.get());
    }
}
