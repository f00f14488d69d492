/*
 * Asks the user to grant permissions in the app's settings, and closes itself once all listed
 * permissions are granted. newInstance stores dismissibility, body text and the permission names
 * in the arguments. onCreateView reads them, binds the views and wires the settings button.
 * onResume checks the permissions each time the dialog returns to the front, such as after a visit
 * to the settings screen. Analytics events record views of the prompt and taps on the settings
 * link.
 */
package com.quavidex.stingray.ui.common.error;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.quavidex.stingray.util.analytics.Parameters;
import com.quavidex.stingray.util.ViewUtils;
import com.webascender.callerid.R;

public class PermissionNeededDialog extends BaseDialogFragment {
    @BindView(R.id.permission_needed_main_text)
    TextView mainText;
    @BindView(R.id.go_to_settings_button)
    Button settingsButton;
    /**
     * Assigned from outside through PermissionNeededDialog_MembersInjector and used for both
     * analytics events.
     */
    AnalyticsTracker analyticsTracker;

    /**
     * Set in onCreateView and read by hasAllPermissions in onResume, which runs after the view is
     * created.
     */
    private String[] permissions;

    /**
     * Creates a new {@link PermissionNeededDialog}.
     *
     * @param mainText   is the text to be displayed on the dialog.
     */
    public static PermissionNeededDialog newInstance(final boolean isDismissible, @Nullable final String mainText, @NonNull String[] permissions) {
        // permissions must be non-null, since hasAllPermissions loops over it. A null mainText
        // keeps the layout's own text.
        PermissionNeededDialog dialog = new PermissionNeededDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_dialog_dismissible", isDismissible);
        arguments.putString("permission_body_text", mainText);
        arguments.putStringArray("permissions", permissions);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Acts only on the release of the back key. finishAffinity closes this activity and those
     * below it in the task that share its affinity. Returning true consumes that event; every
     * other key event returns false and is handled as usual.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            requireActivity().finishAffinity();
            return true;
        }
        return false;
    }

    /**
     * A simple way of checking permissions.
     */
    private boolean hasAllPermissions(final Context context) {
        // Stops at the first permission that is not granted. Example: with two permissions of
        // which the second is denied, the result is false. An empty array gives true.
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.permissions_needed_dialog, container, false);
        ButterKnife.bind(this, view);

        boolean isDialogDismissible = requireArguments().getBoolean("is_dialog_dismissible");
        String mainTextString = requireArguments().getString("permission_body_text");
        permissions = requireArguments().getStringArray("permissions");

        // A null or empty text leaves the layout's own text in place.
        if (!Strings.isNullOrEmpty(mainTextString)) {
            mainText.setText(mainTextString);
        }

        // With false, as ErrorHandlingHelper passes, back presses and outside taps do not cancel
        // the dialog.
        setCancelable(isDialogDismissible);

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsTracker.logEventWithParameters("onboard_action", new Parameters.Builder()
                        .setAction("contacts_access_denied_settings_link")
                        .setScreen("onboard_get_started")
                        .build());

                ViewUtils.openAppSettings(requireActivity());
                // The prompt is cancelled after the tap is logged and settings are opened.
                // requireDialog throws if the fragment has no dialog.
                requireDialog().cancel();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each return to the foreground, so granting everything in settings closes the
        // prompt on return. Otherwise another view event is logged each time.
        if (hasAllPermissions(getContext())) {
            getDialog().cancel();
        } else {
            analyticsTracker.logEventWithParameters("user_prompt_view", new Parameters.Builder()
                    .setType("dialog")
                    .setAction("contacts_access_denied")
                    .build());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //the back key finishes the whole task instead of only closing the dialog
        requireDialog().setOnKeyListener((dialog, keyCode, event) -> this.onDialogKey(dialog, keyCode, event));
    }
}
