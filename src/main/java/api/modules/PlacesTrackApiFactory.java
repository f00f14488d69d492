/*
 * Produces a PlacesTrackEventSender by passing a Gson and an ApiService to
 * ApiAdapterModule.providePlacesTrackApi. get() resolves both providers again on each call. The
 * static providePlacesTrackApi serves callers that already hold the values, as
 * RepostComponent.retrier() does.
 */
package api.modules;

import app.network.ApiService;
import app.repost.PlacesTrackEventSender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlacesTrackApiFactory implements Factory<PlacesTrackEventSender> {
    private final ApiAdapterModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<ApiService> apiServiceProvider;

    public PlacesTrackApiFactory(ApiAdapterModule module, Provider<Gson> gsonProvider,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public PlacesTrackEventSender get() {
        return providePlacesTrackApi(module, gsonProvider.get(), apiServiceProvider.get());
    }

    public static PlacesTrackEventSender providePlacesTrackApi(ApiAdapterModule module, Gson gson,
            ApiService apiService) {
        // checkNotNullFromProvides turns a null sender from the module into a NullPointerException
        // here, rather than later at the point where the sender is used.
        return Preconditions.checkNotNullFromProvides(module.providePlacesTrackApi(gson, apiService));
    }
}
