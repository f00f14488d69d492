/*
 * Signs the user out of the app session and of Google Sign-In, in that order, then asks
 * AuthService to refresh its session, all wrapped in a Completable.
 */
package app.account.data;

import app.auth.AuthService;

import com.google.android.gms.common.api.Status;

import io.reactivex.rxjava3.core.Completable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ResultCallback;

public class SignOutManager implements SignOutSession {

    private final AuthSession authSession;
    private final AuthService authService;
    private final com.google.android.gms.common.api.GoogleApiClient googleClient;

    public SignOutManager(AuthSession authSession, com.google.android.gms.common.api.GoogleApiClient googleClient, AuthService authService) {
        this.authSession = authSession;
        this.googleClient = googleClient;
        this.authService = authService;
    }

    @Deprecated
    @Override
    public boolean isSignedIn() {
        return authSession.isSignedIn();
    }

    @Override

    public Completable signOut(ResultCallback<Status> cb) {
        // fromCallable runs nothing until subscription and repeats the whole sequence for each
        // subscriber; an exception from any step fails the Completable.
        return Completable.fromCallable(() -> signOutAll(cb));
    }

    private void disconnectGoogleAndSignOut(ResultCallback<Status> cb) {
        // Connects first when the client exists but is disconnected. The callback gets the Google
        // sign-out Status asynchronously, and the Completable does not wait for it.
        if (googleClient != null && !googleClient.isConnected()) {
            googleClient.connect();
        }
        Auth.GoogleSignInApi.signOut(googleClient).setResultCallback(cb);
    }

    public void signOutSession() {
        authSession.signOut();
    }

    private Void signOutAll(ResultCallback<Status> cb) throws Exception {
        signOutSession();
        disconnectGoogleAndSignOut(cb);
        authService.refreshSession();
        return null;
    }

    @Override
    public String getUserId() {
        return authSession.getUserId();
    }
}
