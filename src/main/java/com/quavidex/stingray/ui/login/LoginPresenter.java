package com.quavidex.stingray.ui.login;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.quavidex.stingray.util.Constants;
import com.webascender.callerid.R;

/**
 * Decides the login screen's outcomes: a Google sign-in goes through the sign-in activity and
 * counts only when its result is a signed-in account; a Facebook login counts when the SDK hands
 * over a token; skipping goes on without a provider.
 */
public class LoginPresenter {
    private final Context context;
    private LoginView view;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    public void setView(LoginView view) {
        this.view = view;
    }

    /**
     * The screen keeps no state of its own across recreation; a sign-in in progress reports to
     * the recreated screen through its activity result.
     */
    public void restoreState(Bundle savedInstanceState) {
    }

    public void onGoogleLoginClicked() {
        view.showProgress();
        view.startGoogleSignIn();
    }

    public void onGoogleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            view.onLoginProvider(Constants.LoginProvider.GOOGLE);
        } else {
            view.showError(context.getString(R.string.login_google_failed), true);
        }
    }

    public void onFacebookLogin(AccessToken accessToken) {
        if (accessToken != null && accessToken.getToken() != null) {
            view.onLoginProvider(Constants.LoginProvider.FACEBOOK);
        } else {
            view.showError(context.getString(R.string.network_error_message), false);
        }
    }

    public void onSkipClicked() {
        view.onLoginProvider(Constants.LoginProvider.NONE);
    }

    public void onStop() {
    }
}
