/*
 * Settings screen with one row per social account (Facebook, Twitter, LinkedIn), each with a
 * title, a subtitle and an action button. attach binds the views and gives each button a click
 * listener tied to one provider, and populate labels every row from the account and authorization
 * state in user prefs. A click opens either a login dialog or a disconnect confirmation. Both
 * paths update user prefs, refresh the rows, and send an account status command. The fragment
 * registers as a UserPrefs listener so that any prefs change repopulates the rows, and
 * _bListenersActive keeps late dialog callbacks from repopulating or showing alerts after the
 * listeners are removed.
 */
package com.galvanor.scid.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.galvanor.analytics.AppTracker;
import com.galvanor.api.mobileauth.AuthorizationStatus;
import com.galvanor.scid.R;
import com.galvanor.scid.data.DataManager.SocialAccountProvider;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidNoSherlockSupportFragment;
import com.galvanor.scid.ui.settings.LoginDialog.OnLoginCompleteListener;
import com.galvanor.util.WPLog;

public class AccountsFragment extends ScidNoSherlockSupportFragment implements LoadableItemListener<UserPrefs> {
    private static final String TAG = "AccountsFragment";

    protected Button _btnFacebook;

    protected Button _btnLinkedIn;

    protected Button _btnTwitter;

    protected TextView _txtSubtitleFacebook;

    protected TextView _txtSubtitleLinkedIn;

    protected TextView _txtSubtitleTwitter;

    protected TextView _txtTitleFacebook;

    protected TextView _txtTitleLinkedIn;

    protected TextView _txtTitleTwitter;

    /**
     * True between addListeners and removeListeners; dialog callbacks read it before touching the
     * views.
     */
    protected boolean _bListenersActive;

    public AccountsFragment() {
        super(R.layout.accounts_fragment);
    }

    public static Intent createSocialAccountsIntent(Context ctx) {
        return new Intent(ctx, AccountsFragment.class);
    }

    @Override
    protected void addListeners() {
        // Once registered, every UserPrefs change arrives in onItemChanged, which repopulates all
        // three rows.
        LoadableItemListenerManager.getUserPrefsListeners().add(this);
        _bListenersActive = true;

    }

    @Override
    protected void loadParams(Bundle savedInstanceState) throws Exception {
    }

    @Override
    protected void loadData() throws Exception {
    }

    @Override
    protected void attach() {
        _txtTitleFacebook = (TextView) findViewById(R.id.txtTitleFacebook);
        _txtTitleFacebook.setTypeface(ui().getLightTypeface(getActivity()));

        _txtTitleLinkedIn = (TextView) findViewById(R.id.txtTitleLinkedIn);
        _txtTitleLinkedIn.setTypeface(ui().getLightTypeface(getActivity()));


        _txtTitleTwitter = (TextView) findViewById(R.id.txtTitleTwitter);
        _txtTitleTwitter.setTypeface(ui().getLightTypeface(getActivity()));

        _txtSubtitleFacebook = (TextView) findViewById(R.id.txtSubtitleFacebook);

        _txtSubtitleLinkedIn = (TextView) findViewById(R.id.txtSubtitleLinkedIn);

        _txtSubtitleTwitter = (TextView) findViewById(R.id.txtSubtitleTwitter);

        _btnFacebook = (Button) findViewById(R.id.btnFacebook);
        _btnTwitter = (Button) findViewById(R.id.btnTwitter);
        _btnLinkedIn = (Button) findViewById(R.id.btnLinkedIn);

        // Each listener holds one provider, so a single listener class serves all three buttons.
        _btnFacebook.setOnClickListener(new AccountClickListener(SocialAccountProvider.Facebook));
        _btnTwitter.setOnClickListener(new AccountClickListener(SocialAccountProvider.Twitter));
        _btnLinkedIn.setOnClickListener(new AccountClickListener(SocialAccountProvider.LinkedIn));
    }

    /**
     * Cancel closes the dialog without changes; Remove clears the account flag, repopulates if
     * listeners are active, and then sends the status update even when the local step threw.
     */
    private void showConfirmDisconnect(final SocialAccountProvider provider) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(dm().gs(R.string.account_confirm_disconnect_format, ui().providerName(provider)));
        builder.setCancelable(true).setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.btn_remove, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    dm().userPrefs().setHasAccount(false, provider);
                    if (_bListenersActive) populate();
                } catch (Exception ex) {
                    logEx(ex);
                }
                UserPrefs.Commands.updateAccountStatus(provider, false, null);

            }

        });

        builder.show();
    }

    /**
     * Three states: with no account the button reads Add, the title is the provider name and the
     * subtitle is hidden. With a Valid authorization the title is the account name, or a connected
     * fallback when the name is empty, the subtitle is the provider name and the button reads
     * Remove. With any other status the subtitle asks to reconnect and the button reads Fix.
     */
    protected void setLabels(Button btn, TextView txtTitle, TextView txtSubtitle, SocialAccountProvider provider,
                             int providerStringId) {
        int textResource;
        if (!dm().userPrefs().hasAccount(provider)) {
            textResource = R.string.btn_add;
            txtTitle.setText(providerStringId);
            ui().setVis(txtSubtitle, false);
        } else {
            ui().setVis(txtSubtitle, true);
            String sName = dm().userPrefs().getAccountName(provider);
            if (!TextUtils.isEmpty(sName)) {
                txtTitle.setText(sName);
            } else
                txtTitle.setText(R.string.first_run_connected);

            AuthorizationStatus status = dm().userPrefs().getAuthStatus(provider);
            if (status == AuthorizationStatus.Valid) {
                textResource = R.string.btn_remove;
                txtSubtitle.setText(providerStringId);
            } else {
                textResource = R.string.btn_fix;
                txtSubtitle.setText(R.string.reconnect_now);
            }
        }

        // The button text is the chosen string upper-cased, so an Add label is shown in capitals.
        btn.setText(getResources().getString(textResource).toUpperCase());
    }

    @Override
    protected void populate() throws Exception {

        // Each row is labelled on its own from user prefs, so a change to one provider's state is
        // picked up the next time populate runs.
        setLabels(_btnFacebook, _txtTitleFacebook, _txtSubtitleFacebook, SocialAccountProvider.Facebook, R.string.source_facebook);
        setLabels(_btnTwitter, _txtTitleTwitter, _txtSubtitleTwitter, SocialAccountProvider.Twitter, R.string.source_twitter);
        setLabels(_btnLinkedIn, _txtTitleLinkedIn, _txtSubtitleLinkedIn, SocialAccountProvider.LinkedIn, R.string.source_linkedin);

    }

    @Override
    protected void saveParams(Bundle outState) {
    }

    @Override
    protected void removeListeners() {
        // The flag is cleared before unregistering, so a dialog callback arriving afterwards skips
        // populate.
        _bListenersActive = false;
        LoadableItemListenerManager.getUserPrefsListeners().remove(this);
    }

    protected void showLogin(final SocialAccountProvider provider) {
        try {
            WPLog.d(TAG, "Showing login dialog for provider " + provider);
            // The dialog starts at the provider's base authorization URL; an exception while
            // showing it goes to notifyError instead of propagating.
            LoginDialog dialog = LoginDialog.showForContext(getActivity(), dm().getBaseAuthorizationUrl(provider),
                    provider, new OnLoginCompleteListener() {

                @Override
                public void onLoginFailure(int errorCode, String description) {
                    logD("Login failure: " + description);
                    try {
                        // The alert is built only while listeners are active, which keeps it from
                        // using an activity the fragment may no longer have.
                        if (_bListenersActive) {

                            String sError = dm().gs(R.string.account_login_failure);
                            // Error code 7000 keeps the generic login-failure message; any other
                            // code shows the try-again format with the description filled in.
                            if (errorCode != 7000) sError = dm().gs((R.string.error_try_again_format),
                                    description);

                            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                            AlertDialog alert = dialog.setMessage(sError).setCancelable(true)
                                    .setNegativeButton(android.R.string.ok, null).create();
                            alert.show();

                        }
                    } catch (Exception ex) {
                        logEx(
                                "Error trying to show error alert after login failure -- fragment may have been destroyed already",
                                ex);
                    }
                }

                @Override
                public void onLoginComplete(boolean cancelled, String token) {
                    // A cancelled login changes nothing and sends no tracking or status command.
                    if (!cancelled) {
                        try {
                            dm().userPrefs().setHasAccount(true, provider);
                            if (_bListenersActive) populate();
                        } catch (Exception ex) {
                            logEx(ex);
                        }
                        // The action name is "login" plus the enum name, for example
                        // "loginTwitter"; it and the status command with the token run even if the
                        // local prefs update threw.
                        AppTracker.getInstance(scid()).trackCustomAction("login" + provider.name());
                        UserPrefs.Commands.updateAccountStatus(provider, true, token);
                    }
                }

            });
            // The created dialog is handed to trackDialog along with the activity.
            ui().trackDialog(getActivity(), dialog);

        } catch (Exception ex) {
            dm().notifyError("Error displaying login dialog", ex);
        }
    }

    @Override
    public void onItemChanged(LoadableItemEvent<UserPrefs> evt) throws Exception {
        // Runs for every UserPrefs change while registered and relabels all three rows.
        populate();
    }

    protected class AccountClickListener implements OnClickListener {
        private static final String TAG = "AccountClickListener";
        private final SocialAccountProvider _provider;

        public AccountClickListener(SocialAccountProvider provider) {
            _provider = provider;
        }

        public void onClick(View v) {
            // The analytics category depends on which layout hosts the fragment; any layout other
            // than the two checked keeps "ui_accounts".
            String frag = "ui_accounts";
            if (_resIdFragment == R.layout.caller_id_options_fragment) {
                frag = "ui_settings.size_display";
            } else if (_resIdFragment == R.layout.first_run_accounts_fragment) {
                frag = "first_run";
            }



            WPLog.d(TAG, "A button on Accounts page was clicked for provider " + _provider);
            // No account leads to login; an account with a Valid authorization leads to the
            // disconnect confirmation; an account with any other status opens login again to
            // reconnect it.
            if (!dm().userPrefs().hasAccount(_provider)) {
                WPLog.d(TAG, "A button on Accounts page was clicked for provider, it doens't have account, showing login page " + _provider);
                showLogin(_provider);
                scid().im().trackEvent(frag, getGAAction(true), "tap");
            } else {
                AuthorizationStatus status = dm().userPrefs().getAuthStatus(_provider);
                if (status == AuthorizationStatus.Valid) {
                    WPLog.d(TAG, "Showing confirm disconnect for provider " + _provider);
                    showConfirmDisconnect(_provider);
                    scid().im().trackEvent(frag, getGAAction(false), "tap");
                } else {
                    WPLog.d(TAG, "A button on Accounts page was clicked for provider, it has account, showing login page " + _provider);
                    showLogin(_provider);
                    scid().im().trackEvent(frag, getGAAction(true), "tap");
                }
            }
        }

        /**
         * Translates provider into GA action
         */
        private String  getGAAction(boolean isLogin) {
            // Each known provider maps to an add or signout action string; any other provider
            // yields null.
            if (isLogin) {
                if (_provider == SocialAccountProvider.Facebook) {
                    return "social.facebook_add";
                } else if (_provider == SocialAccountProvider.Twitter) {
                    return "social.twitter_add";
                } else if (_provider == SocialAccountProvider.LinkedIn) {
                    return "social.linkedIn_add";
                }
            } else {
                if (_provider == SocialAccountProvider.Facebook) {
                    return "social.facebook_signout";
                } else if (_provider == SocialAccountProvider.Twitter) {
                    return "social.twitter_signout";
                } else if (_provider == SocialAccountProvider.LinkedIn) {
                    return "social.linkedIn_signout";
                }
            }
            return null;
        }


    }
}
