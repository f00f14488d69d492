package com.quavidex.stingray.ui.login;

import com.quavidex.stingray.util.Constants;

/**
 * What the login screen reports to its host: the provider the user signed in with (NONE when the
 * user skipped), or an error to show.
 */
public interface OnBoardingProcessListener {
    void onLoginProvider(Constants.LoginProvider loginProvider);

    void showError(String errorMessage, boolean showAsToast);

    void onNoop();
}
