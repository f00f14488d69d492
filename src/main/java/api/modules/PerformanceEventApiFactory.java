package api.modules;

import app.network.ApiService;
import app.repost.PerformanceEventSender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformanceEventApiFactory implements Factory<PerformanceEventSender> {
    @Override
    public PerformanceEventSender get() {
        return providePerformanceEventApi(null, null, null);
    }

    /**
     * Builds the sender from the module with the given Gson and ApiService. A null result throws
     * NullPointerException.
     */
    public static PerformanceEventSender providePerformanceEventApi(ApiAdapterModule module, Gson gson,
            ApiService apiService) {
        return Preconditions.checkNotNullFromProvides(module.providePerformanceEventApi(gson, apiService));
    }
}
