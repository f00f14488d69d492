/*
 * Dagger factory for the caller-profile Retrofit that has no converter factory. Each get() fetches
 * an OkHttpClient and an ApiInfoProvider, passes them to NetworkModule.createCallerProfileRetrofit
 * and returns a newly built Retrofit.
 */
package app.di3;

import app.hiya.ApiInfoProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallerProfileRetrofitNoGsonFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<ApiInfoProvider> configProvider;

    public CallerProfileRetrofitNoGsonFactory(NetworkModule module,
            Provider<OkHttpClient> clientProvider, Provider<ApiInfoProvider> configProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static CallerProfileRetrofitNoGsonFactory create(NetworkModule module,
            Provider<OkHttpClient> clientProvider, Provider<ApiInfoProvider> configProvider) {
        return new CallerProfileRetrofitNoGsonFactory(module, clientProvider, configProvider);
    }

    /**
     * Shares its method name with the Gson-backed factory but calls createCallerProfileRetrofit,
     * whose Retrofit has only Retrofit's built-in converters. A null result throws
     * NullPointerException.
     */
    public static Retrofit provideCallerProfileRetrofit(NetworkModule module, OkHttpClient client,
            ApiInfoProvider configProvider) {
        return Preconditions.checkNotNullFromProvides(module.createCallerProfileRetrofit(client, configProvider));
    }

    @Override
    public Retrofit get() {
        return provideCallerProfileRetrofit(module, clientProvider.get(), configProvider.get());
    }
}
