/*
 * Shows a confirm dialog for signing out. onCreateView inflates the layout, binds the two buttons
 * and attaches their click handlers. The sign-out button calls logOut, which asks the session
 * manager to sign out and, when the result arrives, notifies the registered listener and closes
 * the dialog. onCreate injects the dialog's dependencies before any view or lifecycle code runs.
 * The optional Google API client is connected while the dialog is started and disconnected when it
 * stops.
 */
package com.quavidex.stingray.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.ActivityUtils;
import com.webascender.callerid.R;

public class SettingsLogOutDialog extends BaseDialogFragment {

    /**
     * May stay null; onStart and onStop both check for null before using it.
     */
    GoogleApiClient googleApiClient;
    ActivityUtils appUtils;
    AccountManager sessionManager;
    @BindView(R.id.sign_out_button)
    Button signOutButton;
    @BindView(R.id.cancel_button)
    Button cancelButton;

    /**
     * Set only through setLogOutListener; it has no default value.
     */
    private LogOutListener logOutListener;
    ErrorHandlingHelper errorHandler;

    public static SettingsLogOutDialog newInstance() {
        return new SettingsLogOutDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the dependencies it supplies are ready before
        // onCreateView and onStart read them.
        getComponent().inject(this);
    }

    /**
     * Call this before the user can sign out, because the sign-out result callback invokes the
     * listener with no null check.
     */
    public void setLogOutListener(LogOutListener logOutListener) {
        this.logOutListener = logOutListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.log_out_dialog, container, false);
        // Binding must come after inflation so that both @BindView buttons are non-null before the
        // listeners below are attached.
        ButterKnife.bind(this, view);

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a second tap from starting another sign-out while one is pending. The
                // error handler in logOut makes the button clickable again.
                signOutButton.setClickable(false);
                logOut();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without signing out and without calling the listener.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client may be null, and then both lifecycle hooks skip it. onStart connects only
        // when not connected, and onStop disconnects only when connected.
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    private void logOut() {
        // The listener and dismiss() run from the result callback given to signOut; the two
        // handlers subscribed below log success or failure, and failure re-enables the button.
        sessionManager.signOut(new ResultCallback<Status>() {
            @Override
            public void onResult(Status result) {
                logOutListener.onLogOutComplete();
                dismiss();
            }
        }).subscribe(new io.reactivex.rxjava3.functions.Action() {
            @Override
            public void run() {
                timber.log.Timber.d("Successfully logged out");
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                timber.log.Timber.e(error, "Log out failed");
                signOutButton.setClickable(true);
            }
        });
    }

    public interface LogOutListener {
        void onLogOutComplete();
    }
}
