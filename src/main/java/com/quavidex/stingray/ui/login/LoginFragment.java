/*
 * Drives the sign-in screen, which offers Google sign-in, Facebook login and a skip button, and
 * passes each user action to an injected LoginPresenter that calls back through the LoginView
 * methods. onCreate injects dependencies and binds the presenter, and onCreateView binds the
 * buttons and registers their handlers. Google and Facebook run in external activities, and
 * onActivityResult routes their results by request code to the Google sign-in API or to the
 * Facebook callback manager. Final outcomes and Facebook errors go to the host activity through
 * listener, which onAttach requires the host to implement.
 */
package com.quavidex.stingray.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.GoogleApiClientManager;
import com.quavidex.stingray.manager.SessionManager;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.util.Constants;
import com.quavidex.stingray.util.analytics.Parameters;
import com.webascender.callerid.R;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginView, OnBoardingProcessListener {
    @Inject
    LoginPresenter presenter;
    @Inject
    CallbackManager callbackManager;
    @Inject
    GoogleApiClientManager googleApiClient;
    @Inject
    SetupHelper setupHelper;
    @BindView(R.id.google_login_btn) Button googleLoginButton;
    @BindView(R.id.facebook_login_btn) LoginButton facebookLoginButton;
    @BindView(R.id.skip_for_now_btn) Button skipNowButton;
    /**
     * Created on the first showProgress call and reused after that; it stays null until progress
     * is first shown.
     */
    public ProgressDialog progressDialog;
    @Inject
    SessionManager preferenceManager;
    @Inject
    AnalyticsTracker analyticsManager;
    /**
     * Taken from the host context in onAttach. It receives the chosen login provider and Facebook
     * login errors.
     */
    private OnBoardingProcessListener listener;
    /**
     * Tags the Google sign-in activity. onActivityResult compares incoming codes against it, using
     * this.requestCode because the parameter there has the same name.
     */
    private final int requestCode = 9001;

    public LoginFragment() {
    }

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();

        return fragment;
    }

    @Override
    public void showProgress() {
        // The dialog is built only once, so repeated calls re-show the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when the dialog was never created or is already hidden, so onStop,
        // onLoginProvider and showError can call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because presenter and the other @Inject fields are null until
        // it runs.
        getFragmentComponent().inject(this);
        presenter.setView(this);
        // The view is attached before state is handed over. savedInstanceState is null on first
        // creation and is passed through as it is.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupHelper.setUp();
        // Records that the login screen has been displayed; this runs again each time the activity
        // is created.
        preferenceManager.setLoginShown(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the Google or Facebook sign-in activity,
        // so one visit can log more than one screen view.
        analyticsManager.logEventWithParameters("view_screen",
                new Parameters.Builder().setScreen("sign_up").build());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Verify that the hosting context implements the callback interface
        if (getContext() instanceof OnBoardingProcessListener) {
            listener = (OnBoardingProcessListener) getContext();
        } else {
            // Attaching to a host that lacks the interface fails at once, with the host's toString
            // in the message.
            throw new RuntimeException(context.toString()
                    + " must implement onBoardingProcessListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        // Fills the @BindView fields. This must happen before setupLoginButtons, which
        // dereferences them.
        ButterKnife.bind(this, view);

        setupLoginButtons();

        return view;
    }

    private void setupLoginButtons() {
        // Set a onClickListener for Google sign-in
        googleLoginButton.setOnClickListener(this);

        // Ties the Facebook button to this fragment so that the login result comes back through
        // this fragment's onActivityResult.
        facebookLoginButton.setFragment(this);
        facebookLoginButton.setReadPermissions("email", "public_profile");
        // Callback registration
        facebookLoginButton.registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        timber.log.Timber.d("facebook:onSuccess:" + loginResult);
                        // Only the access token is forwarded, and the presenter takes the login
                        // from there.
                        presenter.onFacebookLogin(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login is only logged, with no message or UI change.
                        timber.log.Timber.d("facebook:onCancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        timber.log.Timber.e(error, "facebook:onError");

                        // Messages containing "101" are replaced with the app's network error
                        // text, and any other message is shown raw; both appear as a dialog, not a
                        // toast.
                        if (error.getMessage().contains("101")) {
                            listener.showError(getContext().getString(R.string.network_error_message), false);
                        } else {
                            listener.showError(error.getMessage(), false);
                        }
                    }
                });
        // Skip shares onClick with the Google button. The Facebook button handles its own clicks
        // through its registered callback.
        skipNowButton.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the progress dialog from outliving the visible screen. The
        // presenter is stopped afterwards.
        hideProgress();
        presenter.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes that are not the Google code go to callbackManager if the Facebook SDK recognises
        // them, which in turn fires the FacebookCallback above; any other code is only logged.
        if (requestCode != this.requestCode) {
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } else {
                timber.log.Timber.e(new IllegalStateException(), "Request CODE %d not recognized for login", requestCode);
            }
        } else {
            // Handle Google signin
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // The raw result, successful or not, goes to the presenter, which decides what it
            // means.
            presenter.onGoogleSignInResult(result);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.google_login_btn) {
            presenter.onGoogleLoginClicked();
        } else if (viewId == R.id.skip_for_now_btn) {
            presenter.onSkipClicked();
        } else {
            // Only the Google and skip buttons register this listener, so any other id throws.
            throw new UnsupportedOperationException("Unrecognized View ID " + viewId);
        }
    }

    @Override
    public void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient.getClient());
        // The result returns to onActivityResult tagged with requestCode, which sends it to the
        // Google branch there.
        startActivityForResult(signInIntent, requestCode);
    }

    @Override
    public void onLoginProvider(Constants.LoginProvider loginProvider) {
        // Progress is hidden before the host is told, so no dialog is left over the next screen.
        hideProgress();
        listener.onLoginProvider(loginProvider);
    }

    @Override
    public void showError(String errorMessage, boolean showAsToast) {
        hideProgress();
        if (showAsToast) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            // getActivity() is null once the fragment is detached, for example when an error
            // arrives after the activity is gone; then the error is only logged.
            if(getActivity()!=null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(errorMessage);
                builder.setPositiveButton("OK", null);
                builder.create().show();
            }else {
                timber.log.Timber.d("Activity was killed before creating alertDialog");
            }
        }
    }

    @Override
    public void onNoop() {
        // Do nothing
    }
}
