/*
 * Turns one Retrofit into typed service clients: each method asks retrofit.create for a proxy of
 * one interface, so every client uses that Retrofit's configuration.
 */
package app.di3;

import app.api.AccountApi;
import api.ApiService;
import api.NotificationsApi;
import api.SessionCache;
import api.SessionStore;

import retrofit2.Retrofit;

public class ApiServiceModule {
    /**
     * These methods are package-private, reachable by the factories in this package; every call
     * builds a new proxy rather than reusing one.
     */
    AccountApi createAccountApi(Retrofit retrofit) {
        return retrofit.create(AccountApi.class);
    }

    ApiService createApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    NotificationsApi createNotificationsApi(Retrofit retrofit) {
        return retrofit.create(NotificationsApi.class);
    }

    SessionStore createSessionStore(Retrofit retrofit) {
        return retrofit.create(SessionStore.class);
    }

    SessionCache createSessionCache(Retrofit retrofit) {
        return retrofit.create(SessionCache.class);
    }
}
