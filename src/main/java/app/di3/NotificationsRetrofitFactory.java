/*
 * Dagger factory for the notifications Retrofit. Each get() resolves a Gson, an OkHttpClient and
 * an ApiInfoProvider and passes them to NetworkModule.createNotificationsRetrofit, which takes the
 * base URL from the NOTIFICATIONS API config. A new Retrofit comes back on every call because
 * nothing here stores it.
 */
package app.di3;

import com.google.gson.Gson;

import app.hiya.ApiInfoProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<ApiInfoProvider> configProvider;

    public NotificationsRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider, Provider<ApiInfoProvider> configProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static NotificationsRetrofitFactory create(NetworkModule module,
            Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
            Provider<ApiInfoProvider> configProvider) {
        return new NotificationsRetrofitFactory(module, gsonProvider, clientProvider, configProvider);
    }

    /**
     * Static variant for callers that already hold the three inputs. A null from
     * createNotificationsRetrofit throws NullPointerException rather than reaching an injection
     * site.
     */
    public static Retrofit provideNotificationsRetrofit(NetworkModule module, Gson gson,
            OkHttpClient client, ApiInfoProvider configProvider) {
        return Preconditions.checkNotNullFromProvides(module.createNotificationsRetrofit(gson, client, configProvider));
    }

    @Override
    public Retrofit get() {
        return provideNotificationsRetrofit(module, gsonProvider.get(), clientProvider.get(), configProvider.get());
    }
}
