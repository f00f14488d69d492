/*
 * Creates a UserFeedbackSender by handing a Gson and an ApiService to
 * ApiAdapterModule.provideUserFeedbackApi. get() resolves both providers each time. The static
 * provideUserFeedbackApi is the path RepostComponent.uploader() takes when it assembles the upload
 * worker. A null sender throws NullPointerException.
 */
package api.modules;

import app.network.ApiService;
import app.repost.UserFeedbackSender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserFeedbackApiFactory implements Factory<UserFeedbackSender> {
    private final ApiAdapterModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<ApiService> apiServiceProvider;

    public UserFeedbackApiFactory(ApiAdapterModule module, Provider<Gson> gsonProvider,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public UserFeedbackSender get() {
        // No memoization happens here, so two get() calls mean two calls to the module.
        return provideUserFeedbackApi(module, gsonProvider.get(), apiServiceProvider.get());
    }

    public static UserFeedbackSender provideUserFeedbackApi(ApiAdapterModule module, Gson gson,
            ApiService apiService) {
        return Preconditions.checkNotNullFromProvides(module.provideUserFeedbackApi(gson, apiService));
    }
}
