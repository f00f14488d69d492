/*
 * Full-screen dialog that lists the action, error type, code, a diagnosis line and the response
 * body of a failed call. newInstance packs the error type and action names into the arguments.
 * onCreate turns them back into enums and reads optional code and body strings. onCreateView binds
 * the views, wires the toolbar back button and fills the text fields from those values.
 * onCreateDialog drops the window title and onStart stretches the window over the whole screen.
 */
package com.quavidex.stingray.ui.common.error;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.api.data.LibApiConstants.HTTP_ACTIONS;
import com.quavidex.marlin.exception.ApiErrorType;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.webascender.callerid.R;

import app.select.Named;

public class DebugErrorDetailAlertDialog extends BaseDialogFragment {
    @BindView(R.id.error_debugger_dialog_toolbar)
    Toolbar toolbar;
    @BindView(R.id.error_debugger_action)
    TextView errorDebuggerAction;
    @BindView(R.id.error_debugger_reason)
    TextView errorDebuggerReason;
    @BindView(R.id.error_debugger_code)
    TextView errorDebuggerCode;
    @BindView(R.id.error_debugger_error_conjecture)
    TextView errorDebuggerErrorConjecture;
    @BindView(R.id.error_debugger_error_body)
    TextView errorDebuggerErrorBody;

    /**
     * These four fields are filled in onCreate and read by populateViews, which runs later, in
     * onCreateView.
     */
    private ApiErrorType errorType;
    private HTTP_ACTIONS httpAction;
    private String errorCode;
    private String errorBody;

    /**
     * Creates a new {@link DebugErrorDetailAlertDialog} to be used as a debug dialog
     *
     * @param errorType the error type shown in the dialog
     * @param action the specific call the app was making to generate this error
     * @return a debugger alert dialog
     */
    public static DebugErrorDetailAlertDialog newInstance(
            ApiErrorType errorType,
            HTTP_ACTIONS action
    ) {
        DebugErrorDetailAlertDialog dialog = new DebugErrorDetailAlertDialog();
        Bundle arguments = new Bundle();
        // Enum names are stored instead of the enums, and onCreate rebuilds them with valueOf. A
        // null errorType or action fails here with a NullPointerException.
        arguments.putString("ERROR_ALERT_TYPE_KEY", errorType.name());
        arguments.putString("ERROR_ALERT_API_ACTION_KEY", action.name());
        dialog.setArguments(arguments);
        return dialog;
    }

    private String diagnose(Named action, ApiErrorType errorType){
        String diagnosis = "?";

        //TODO: Implement some case statements using HTTP_ACTIONS, hiyaExceptions, and errortypes to make a mildly helpful diagnosis

        return diagnosis;
    }

    /**
     * Must run after ButterKnife.bind and after onCreate, since it uses both the bound views and
     * the parsed fields. Example: type TIMEOUT with no code argument shows "Reason: TIMEOUT" and
     * "Code: ".
     */
    private void populateViews(){
        errorDebuggerAction.setText("Action: " + httpAction.name());
        errorDebuggerReason.setText("Reason: " + errorType.name());
        errorDebuggerCode.setText("Code: " + errorCode);
        errorDebuggerErrorConjecture.setText("Initial Diagnosis " + diagnose(httpAction, errorType));
        errorDebuggerErrorBody.setText("Error Body: " + errorBody);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Window features must be requested before the dialog's content is set, and that happens
        // after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // valueOf throws if a key is missing or holds a name that is not a constant of the enum.
        // The code and body keys are optional and fall back to empty strings; newInstance writes
        // neither of them.
        errorType = ApiErrorType.valueOf(getArguments().getString("ERROR_ALERT_TYPE_KEY"));
        httpAction = HTTP_ACTIONS
                .valueOf(getArguments().getString("ERROR_ALERT_API_ACTION_KEY"));
        errorCode = getArguments().getString("ERROR_ALERT_CODE_KEY", "");
        errorBody = getArguments().getString("ERROR_ALERT_BODY_KEY", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.error_debugger_dialog, container, false);
        ButterKnife.bind(this, view);

        getDialog().getWindow().getAttributes().gravity = 7;

        // The toolbar's navigation icon closes only this detail dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Gives the back icon a spoken label and moves accessibility focus to the toolbar when the
        // dialog opens.
        toolbar.setNavigationContentDescription(R.string.toolbar_back_description);
        toolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        populateViews();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs after super.onStart, which shows the dialog, so the full-screen size is
            // applied to the window in use.
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
