/*
 * Creates the error alert fragment and fills its arguments from an error type, an action and the
 * throwable behind them. The debugEnabled flag given at construction decides whether the alert
 * carries the Detail button. The type and action are stored by name for the dialogs' onCreate to
 * parse. The throwable is reduced to a body text and a code text.
 */
package com.quavidex.stingray.ui.common.error;

import android.os.Bundle;

import com.quavidex.api.exception.HiyaRetrofitException;
import com.quavidex.api.exception.RetrofitException;
import com.quavidex.marlin.exception.ApiErrorType;

import java.io.IOException;

import app.select.Named;
import app.logging.Logger2;

/**
 * Factory to create and populate a {@link ErrorAlertDialog}
 */

public class ErrorAlertDialogFactory {

    private final boolean debugEnabled;

    public ErrorAlertDialogFactory(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    private ErrorAlertDialog populateArguments(
            ApiErrorType errorType,
            Named action,
            Throwable throwable,
            ErrorAlertDialog dialog
    ) {
        Bundle arguments = new Bundle();
        // These keys must match those read in ErrorAlertDialog.onCreate. The action name is later
        // parsed with HTTP_ACTIONS.valueOf, so it must name an HTTP_ACTIONS constant.
        arguments.putString("ERROR_ALERT_TYPE_KEY", errorType.name());
        arguments.putString("ERROR_ALERT_API_ACTION_KEY", action.name());
        arguments.putSerializable("ERROR_ALERT_BODY_KEY", extractBody(throwable));
        arguments.putSerializable("ERROR_ALERT_CODE_KEY", extractCode(throwable));
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Prefers the raw HTTP error body over the exception message. A null throwable gives an empty
     * string. A failed read is logged and leaves the message in place, and that message may itself
     * be null.
     */
    private String extractBody(Throwable throwable) {

        if (throwable == null) {
            return "";
        }

        String errorBody = throwable.getMessage();

        if (throwable instanceof HiyaRetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            if (retrofitException.getResponse() != null && retrofitException.getResponse().errorBody() != null) {
                try {
                    String rawErrorBody = ((HiyaRetrofitException) throwable).getResponse().errorBody().string();

                    errorBody = rawErrorBody;
                } catch (IOException ioException) {
                    Logger2.error(ioException, "Failed within Error Debugger Alert Dialog");
                }
            }
        }

        return errorBody;
    }

    /**
     * Example: a HiyaRetrofitException with a 404 response yields "404". One without a response,
     * or any other throwable, yields its message, and null yields an empty string.
     */
    private String extractCode(Throwable throwable){
        if (throwable == null) {
            return "";
        }
        if (throwable instanceof HiyaRetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            if (retrofitException.getResponse() != null) {
                return String.valueOf(retrofitException.getResponse().code());
            }
        }
        return throwable.getMessage();
    }

    public ErrorAlertDialog create(
            ApiErrorType errorType,
            Named action,
            Throwable throwable
    ) {
        ErrorAlertDialog dialog;

        // The debug variant is a subclass, so callers get an ErrorAlertDialog either way.
        if (debugEnabled) {
            dialog = new DebugErrorAlertDialog();
        } else {
            dialog = new ErrorAlertDialog();
        }

        populateArguments(errorType, action, throwable, dialog);
        return dialog;
    }

}
