package api.modules;

import app.network.ApiService;
import app.repost.PhoneNumberEventSender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendPhoneEventApiFactory implements Factory<PhoneNumberEventSender> {
    @Override
    public PhoneNumberEventSender get() {
        return provideSendPhoneEventApi(null, null, null);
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
