package com.quavidex.stingray.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.i;
import com.quavidex.stingray.manager.SessionManager;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.ui.common.error.ErrorHandler;
import com.quavidex.stingray.util.AppUtils;
import com.webascender.callerid.R;

public class SettingsLogOutDialog extends BaseDialogFragment {

    com.google.android.gms.common.api.d googleApiClient;
    AppUtils appUtils;
    SessionManager sessionManager;
    @BindView(R.id.sign_out_button)
    Button signOutButton;
    @BindView(R.id.cancel_button)
    Button cancelButton;

    private LogOutListener logOutListener;
    ErrorHandler errorHandler;

    public static SettingsLogOutDialog newInstance() {
        return new SettingsLogOutDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so sessionManager and the other injected fields are filled
        // before onCreateView and onStart use them.
        getComponent().inject(this);
    }

    public void setLogOutListener(LogOutListener logOutListener) {
        this.logOutListener = logOutListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.log_out_dialog, container, false);
        // Binding has to come before the listeners are set, since it is what assigns signOutButton
        // and cancelButton.
        ButterKnife.bind(this, view);

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before logOut starts so a second tap cannot begin another log-out while
                // the first is still pending.
                signOutButton.setClickable(false);
                logOut();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client may be null, and then both lifecycle hooks skip it. onStart calls e() only
        // when j() is false, and onStop calls g() only when j() is true.
        if (googleApiClient != null && !googleApiClient.j()) {
            googleApiClient.e();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.j()) {
            googleApiClient.g();
        }
    }

    private void logOut() {
        // The listener and a() run from the result callback given to logOut; the two handlers
        // subscribed below only log success or failure.
        sessionManager.logOut(new i() {
            @Override
            public void onResult(com.google.android.gms.common.api.h result) {
                // setLogOutListener must have been called before the sign-out button is tapped,
                // because this callback uses the listener without a null check.
                logOutListener.onLogOutComplete();
                a();
            }
        }).a(new io.reactivex.b.a_2() {
            @Override
            public void a() {
                c.a.a_2.a("Successfully logged out");
            }
        }, new io.reactivex.b.g() {
            @Override
            public void accept(Object error) throws Exception {
                c.a.a_2.b((Throwable) error, "Log out failed");
            }
        });
    }

    public interface LogOutListener {
        void onLogOutComplete();
    }
}
