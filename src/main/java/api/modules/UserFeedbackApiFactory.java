package api.modules;

import app.network.ApiService;
import app.repost.UserFeedbackSender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFeedbackApiFactory implements Factory<UserFeedbackSender> {
    @Override
    public UserFeedbackSender get() {
        return provideUserFeedbackApi(null, null, null);
    }

    /**
     * Builds the sender from the module with the given Gson and ApiService. A null result throws
     * NullPointerException.
     */
    public static UserFeedbackSender provideUserFeedbackApi(ApiAdapterModule module, Gson gson,
            ApiService apiService) {
        return Preconditions.checkNotNullFromProvides(module.provideUserFeedbackApi(gson, apiService));
    }
}
