/*
 * Shows a non-cancelable alert whose title and message depend on the error type, and reports the
 * OK tap to the hosting activity through Listener. onAttach takes the activity as the listener,
 * and onCreate reads the error type and action names from the arguments. onCreateDialog builds the
 * dialog through createDialogBuilder, which subclasses may extend. configureMessage maps each
 * error type to one of three string pairs: not authenticated, timed out or system error.
 */
package com.quavidex.stingray.ui.common.error;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Preconditions;
import com.quavidex.api.data.LibApiConstants.HTTP_ACTIONS;
import com.quavidex.marlin.exception.ApiErrorType;
import com.quavidex.stingray.ui.common.BaseDialogFragment;
import com.webascender.callerid.R;

import app.logging.Logger2;

/**
 * Dialog for displaying common error notifications.
 *
 * This dialog notifies the end user of the error type and then passes the event to the activity
 * that originated it.
 *
 * Create instances using the {@link ErrorAlertDialogFactory}. The ErrorAlertDialogFactory allows
 * production and debug implementations to be swapped in.
 *
 * TODO press back should redirect to home screen
 */

public class ErrorAlertDialog extends BaseDialogFragment {

    /**
     * Set in onAttach from the hosting context; onCreateDialog checks that it is present before
     * building.
     */
    protected Listener listener;
    protected ApiErrorType errorType;
    protected HTTP_ACTIONS actionType;

    /**
     * Starts from the system-error strings, so any type not listed, such as IMPOSSIBLE_ERROR,
     * keeps them after the default branch logs it. Example: FORBIDDEN uses the not-authenticated
     * pair, while UNKNOWN_ERROR, NETWORK_ERROR and TIMEOUT all use the timed-out pair. A null
     * errorType throws in the switch.
     */
    private void configureMessage(final AlertDialog.Builder dialogBuilder) {
        Preconditions.checkArgument(dialogBuilder != null);

        String title = getString(R.string.error_alert_dialog_system_error_title);
        String message = getString(R.string.error_alert_dialog_system_error_message);

        switch (errorType) {
            case UNAUTHORIZED:
            case FORBIDDEN:
                title = getString(R.string.error_alert_dialog_not_authenticated_title);
                message = getString(R.string.error_alert_dialog_not_authenticated_message);
                break;

            case UNKNOWN_ERROR:
                title = getString(R.string.error_alert_dialog_timed_out_title);
                message = getString(R.string.error_alert_dialog_timed_out_message);
                break;

            case NETWORK_ERROR:
                title = getString(R.string.error_alert_dialog_timed_out_title);
                message = getString(R.string.error_alert_dialog_timed_out_message);
                break;

            case BAD_REQUEST:
            case SYSTEM_ERROR:
                title = getString(R.string.error_alert_dialog_system_error_title);
                message = getString(R.string.error_alert_dialog_system_error_message);
                break;

            case TIMEOUT:
                title = getString(R.string.error_alert_dialog_timed_out_title);
                message = getString(R.string.error_alert_dialog_timed_out_message);
                break;

            default:
                Logger2.error(new RuntimeException("Unknown State"), "This is not a known state. Dialog Type %d", errorType.ordinal());
                break;
        }

        dialogBuilder.setTitle(title).setMessage(message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fails fast if no listener was supplied, since the OK button calls it.
        Preconditions.checkState(listener != null);

        return createDialogBuilder().create();
    }

    protected AlertDialog.Builder createDialogBuilder(){
        // requireActivity throws if the fragment is not attached.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());

        // OK passes the error type to the listener. Only the positive button is offered, and the
        // builder is made non-cancelable.
        dialogBuilder.setPositiveButton(R.string.ok,
                (dialog, which) -> listener.onErrorConfirmed(errorType))

                .setCancelable(false);

        configureMessage(dialogBuilder);
        return dialogBuilder;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement Listener; otherwise attaching fails with a
            // ClassCastException naming the context.
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ErrorAlertDialogListener!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // Both names must match enum constants, because valueOf throws on a missing or unknown
        // name. The arguments must be set, as ErrorAlertDialogFactory does, before the fragment is
        // created.
        errorType = ApiErrorType.valueOf(getArguments().getString("ERROR_ALERT_TYPE_KEY"));
        actionType = HTTP_ACTIONS.valueOf(getArguments().getString("ERROR_ALERT_API_ACTION_KEY"));

        // DialogFragment applies its own cancelable flag to the dialog it shows. This keeps back
        // presses and outside taps from closing the alert, on top of the non-cancelable builder.
        setCancelable(false);
    }

    /**
     * Implemented by the host activity to learn which error the user acknowledged.
     */
    public interface Listener {
        void onErrorConfirmed(ApiErrorType errorType);
    }
}
