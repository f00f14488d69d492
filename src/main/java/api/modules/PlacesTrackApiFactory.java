package api.modules;

import app.network.ApiService;
import app.repost.PlacesTrackEventSender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlacesTrackApiFactory implements Factory<PlacesTrackEventSender> {
    @Override
    public PlacesTrackEventSender get() {
        return providePlacesTrackApi(null, null, null);
    }

    /**
     * Builds the sender from the module with the given Gson and ApiService. A null result throws
     * NullPointerException.
     */
    public static PlacesTrackEventSender providePlacesTrackApi(ApiAdapterModule module, Gson gson,
            ApiService apiService) {
        return Preconditions.checkNotNullFromProvides(module.providePlacesTrackApi(gson, apiService));
    }
}
