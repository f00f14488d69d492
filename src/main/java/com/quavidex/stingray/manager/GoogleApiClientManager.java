package com.quavidex.stingray.manager;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds the app's Google API client (built with the Google sign-in API) for the login screen and
 * connects it before a sign-in.
 */
public class GoogleApiClientManager {
    private final GoogleApiClient client;

    public GoogleApiClientManager(GoogleApiClient client) {
        this.client = client;
    }

    public GoogleApiClient getClient() {
        return client;
    }

    public void connect() {
        if (!client.isConnected()) {
            client.connect();
        }
    }
}
