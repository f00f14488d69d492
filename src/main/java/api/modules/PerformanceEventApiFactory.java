/*
 * Builds a PerformanceEventSender from a Gson and an ApiService through
 * ApiAdapterModule.providePerformanceEventApi. The instance form pulls both inputs from its
 * providers at each get(). The static form takes values that are already resolved and is the one
 * RepostComponent.submitter() uses. A null sender throws NullPointerException.
 */
package api.modules;

import app.network.ApiService;
import app.repost.PerformanceEventSender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PerformanceEventApiFactory implements Factory<PerformanceEventSender> {
    private final ApiAdapterModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<ApiService> apiServiceProvider;

    public PerformanceEventApiFactory(ApiAdapterModule module, Provider<Gson> gsonProvider,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public PerformanceEventSender get() {
        // Both providers are queried on every call, so any reuse of the Gson or the ApiService has
        // to come from those providers themselves.
        return providePerformanceEventApi(module, gsonProvider.get(), apiServiceProvider.get());
    }

    public static PerformanceEventSender providePerformanceEventApi(ApiAdapterModule module, Gson gson,
            ApiService apiService) {
        return Preconditions.checkNotNullFromProvides(module.providePerformanceEventApi(gson, apiService));
    }
}
