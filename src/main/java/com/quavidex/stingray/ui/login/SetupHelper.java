package com.quavidex.stingray.ui.login;

import com.quavidex.stingray.manager.GoogleApiClientManager;

/**
 * Readies the sign-in services when the login screen opens: the Google API client is connected
 * before the user can ask for a Google sign-in.
 */
public class SetupHelper {
    private final GoogleApiClientManager googleApiClientManager;

    public SetupHelper(GoogleApiClientManager googleApiClientManager) {
        this.googleApiClientManager = googleApiClientManager;
    }

    public void setUp() {
        googleApiClientManager.connect();
    }
}
