package com.quavidex.stingray.ui.login;

import com.quavidex.stingray.util.Constants;

/**
 * The login screen as LoginPresenter drives it.
 */
public interface LoginView {
    void showProgress();

    void startGoogleSignIn();

    void onLoginProvider(Constants.LoginProvider loginProvider);

    void showError(String errorMessage, boolean showAsToast);
}
