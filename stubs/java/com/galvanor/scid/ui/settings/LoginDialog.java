package com.galvanor.scid.ui.settings;

import android.app.AlertDialog;
import android.content.Context;

import com.galvanor.scid.data.DataManager;

/**
 * Stand-in for the social networks' sign-in dialog (Facebook, LinkedIn, Twitter): no network's
 * sign-in can be reached here, so it says so and reports a failed sign-in (code 7000) when closed.
 */
public class LoginDialog extends AlertDialog {
    public static final int ERROR_NOT_AVAILABLE = 7000;

    public interface OnLoginCompleteListener {
        void onLoginComplete(boolean success, String token);

        default void onLoginFailure(int errorCode, String description) {
        }

        default void onLoginFailed(int errorCode, String errorMessage) {
        }
    }

    protected LoginDialog(Context context, String url, DataManager.SocialAccountProvider provider,
                          final OnLoginCompleteListener listener) {
        super(context);
        final String message = provider.name() + " sign-in is not available.";
        setMessage(message);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> dismiss());
        setOnDismissListener(d -> {
            listener.onLoginFailure(ERROR_NOT_AVAILABLE, message);
            listener.onLoginFailed(ERROR_NOT_AVAILABLE, message);
        });
    }

    public static LoginDialog newInstance(Context context, String url, DataManager.SocialAccountProvider provider,
                                          OnLoginCompleteListener listener) {
        return new LoginDialog(context, url, provider, listener);
    }

    public static LoginDialog showForContext(Context context, String url, DataManager.SocialAccountProvider provider,
                                             OnLoginCompleteListener listener) {
        LoginDialog dialog = newInstance(context, url, provider, listener);
        dialog.show();
        return dialog;
    }
}
