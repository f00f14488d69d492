// Stand-in for Play services' Auth entry point (not on Maven Central): Google sign-in without Play services. The sign-in intent carries no account picker here; a result intent with an e-mail extra is a signed-in account, anything else a cancelled sign-in.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            if (client == null || !client.hasApi(GOOGLE_SIGN_IN_API)) {
                throw new IllegalStateException("GoogleApiClient was not built with Auth.GOOGLE_SIGN_IN_API");
            }
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                    .setPackage(client.getContext().getPackageName());
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
            if (email == null || email.isEmpty()) {
                return new GoogleSignInResult(new Status(CommonStatusCodes.CANCELED), null, null);
            }
            return new GoogleSignInResult(new Status(CommonStatusCodes.SUCCESS), email,
                    data.getStringExtra(EXTRA_ID_TOKEN));
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                return new PendingResult<>(new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
            }
            return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
        }
    };

    private Auth() {
    }
}
