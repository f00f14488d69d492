/*
 * Explains the permission need and asks for it when the button is tapped. Each tap tracks an event
 * and requests the permissions with code 6003. The host activity finishes with RESULT_OK and a
 * permission_accepted extra once the permission is granted, or at once if the request call returns
 * false. A denial records whether a rationale should be shown, and the next onResume shows the
 * PermissionNeededDialog a single time.
 */
package com.quavidex.stingray.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.RemoteStringProvider;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog;
import com.quavidex.stingray.util.analytics.EventBuilder;
import com.webascender.callerid.R;

public class PermissionFragment extends BaseFragment {

    @BindView(R.id.got_it_btn)
    Button startBtn;

    PermissionHandler permissionHelper;

    RemoteStringProvider remoteStrings;

    AnalyticsTracker analytics;

    /**
     * Set only by a denial result and cleared as soon as the dialog is shown, so the dialog
     * appears at most once per denial.
     */
    private boolean showPermissionNeeded = false;

    /**
     * Callers such as MarketingFragment check only for RESULT_OK; the extra is always true when
     * set.
     */
    private void finishWithPermission() {
        Intent intent = new Intent();
        intent.putExtra("permission_accepted", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public static Intent newIntent(Context context) {
        return SinglePanelFragmentActivity.newIntent(context, null, PermissionFragment.class);
    }

    private void onContinueClick(View v) {
        EventBuilder.EventPayload payload = new EventBuilder.EventPayload();
        payload.setLabel("contacts_permission_explained_ok");

        payload.setAction("contacts_permission_explained");
        analytics.track("onboard_action", payload.build());

        // A false return is handled like a grant: the screen finishes at once instead of waiting
        // for onRequestPermissionsResult.
        if (!permissionHelper.requestPermissions(getActivity(), this, permissionHelper.getPermissions(), 6003)) {
            finishWithPermission();
        }
    }

    private void trackPermissionResult(boolean isGranted) {
        EventBuilder.EventPayload payload = new EventBuilder.EventPayload();

        if (isGranted) {
            payload.setLabel("required_permission_allow");
        } else {
            payload.setLabel("required_permission_deny");
        }
        payload.setAction("contacts_permission_explained");

        analytics.track("user_prompt_action", payload.build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached here because startBtn has already been bound in onCreateView by
        // this point.
        startBtn.setOnClickListener(this::onContinueClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The handler calls back onSuccess or onDenied. Success tracks the grant and finishes with
        // RESULT_OK, while denial leaves the screen open.
        permissionHelper.onPermissionsResult(this, requestCode, permissions, grantResults, new PermissionHandler.PermissionResultListener() {

            @Override
            public void onSuccess() {
                trackPermissionResult(true);
                finishWithPermission();
            }

            @Override
            public void onDenied(boolean isShowRational) {
                trackPermissionResult(false);
                // This only sets the flag. The dialog itself waits for the next onResume, which
                // follows once the system permission prompt closes.
                showPermissionNeeded = isShowRational;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A view_screen event is tracked on every resume, including the one right after a
        // permission prompt closes.
        final EventBuilder.EventPayload payload = new EventBuilder.EventPayload();
        payload.setLabel("contacts_permission_explained");
        analytics.track("view_screen", payload.build());

        // The flag is reset once the dialog is shown, so it appears only on the resume after a
        // denial.
        if (showPermissionNeeded) {
            showPermissionNeeded = false;
            PermissionNeededDialog.newInstance(true, getString(R.string.permissions_prompt), permissionHelper.getPermissions())
                    .show(getActivity().getSupportFragmentManager(), getClass().getSimpleName());
        }

    }

}
