/*
 * Supplies a PhoneNumberEventSender built by ApiAdapterModule.provideSendPhoneEventApi from a Gson
 * and an ApiService. As an unscoped factory it keeps nothing between calls: each get() reads both
 * providers and asks the module again. RepostComponent.cleaner() bypasses the instance and calls
 * the static builder with values it resolves itself.
 */
package api.modules;

import app.network.ApiService;
import app.repost.PhoneNumberEventSender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SendPhoneEventApiFactory implements Factory<PhoneNumberEventSender> {
    private final ApiAdapterModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<ApiService> apiServiceProvider;

    public SendPhoneEventApiFactory(ApiAdapterModule module, Provider<Gson> gsonProvider,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public PhoneNumberEventSender get() {
        // The Gson is resolved before the ApiService, following Java's left-to-right evaluation of
        // arguments.
        return provideSendPhoneEventApi(module, gsonProvider.get(), apiServiceProvider.get());
    }

    /**
     * Builds the sender via provideSendPhoneEventApi with the given Gson and ApiService. A null
     * result throws NullPointerException.
     */
    public static PhoneNumberEventSender provideSendPhoneEventApi(ApiAdapterModule module, Gson gson,
            ApiService apiService) {
        return Preconditions.checkNotNullFromProvides(module.provideSendPhoneEventApi(gson, apiService));
    }
}
