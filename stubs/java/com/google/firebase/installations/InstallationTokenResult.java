// Stand-in for Firebase Installations' token result: the auth token of this installation and when it expires.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();
}
