// Stand-in for Play services' GoogleSignInResult (not on Maven Central): the outcome of a sign-in activity.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult implements Result {
    private final Status status;
    private final String email;
    private final String idToken;

    public GoogleSignInResult(Status status, String email, String idToken) {
        this.status = status;
        this.email = email;
        this.idToken = idToken;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
