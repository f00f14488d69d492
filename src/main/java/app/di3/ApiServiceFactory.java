package app.di3;

import api.ApiService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApiService. It keeps no instance, so every get() asks the module for a new
 * one built on the Retrofit the provider returns at that moment.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
    private final ApiServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactory create(ApiServiceModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Builds ApiService from the given Retrofit through ApiServiceModule.
     * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
     * ApiService is never injected.
     */
    public static ApiService provideApiService(ApiServiceModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.createApiService(retrofit));
    }

    @Override
    public ApiService get() {
        return provideApiService(module, retrofitProvider.get());
    }
}
