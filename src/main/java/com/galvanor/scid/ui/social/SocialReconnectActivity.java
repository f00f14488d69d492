/*
 * Asks the user to reconnect one social account and offers three choices: log in again through a
 * login dialog, be reminded a day later, or sign out. The provider comes from the
 * "social_provider" extra through readProviderExtra, and setupViews fills in the message with the
 * provider's display name and wires up the buttons. Every choice syncs user prefs before writing
 * either the connection state or the reminder time, and then closes the screen.
 */
package com.galvanor.scid.ui.social;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidNoSherlockSupportFragmentActivity;
import com.galvanor.scid.ui.settings.LoginDialog;
import com.galvanor.scid.ui.settings.LoginDialog.OnLoginCompleteListener;

public class SocialReconnectActivity extends ScidNoSherlockSupportFragmentActivity
{
  DataManager.SocialAccountProvider provider;
  private TextView messageView;
  private Button reconnectButton;
  private Button remindLaterButton;
  private Button signOutButton;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The window feature must be requested before super.onCreate, because features cannot be
    // requested after the content view is set.
    requestWindowFeature(1);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.social_reconnect_activity;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected final void readProviderExtra() throws Exception {
    Intent i = getIntent();
    String providerName = i.getStringExtra("social_provider");
    provider = ContactHelper.toSocialAccountProvider(providerName);
    if (provider == null)
      throw new Exception(getResources().getString(R.string.social_error_provider_needed));
  }

  @Override
  protected final void setupViews()
  {
    super.setupViews();
    messageView = ((TextView)findViewById(R.id.social_reconnect_message));
    String contactName = "";
    DataManager.SocialAccountProvider socialProvider = provider;
    // The provider is mapped to its display name for the message; any other provider leaves the
    // name empty.
    if (socialProvider == DataManager.SocialAccountProvider.Facebook)
      contactName = "Facebook";
    else if (socialProvider == DataManager.SocialAccountProvider.LinkedIn)
      contactName = "Linkedin";
    else if (socialProvider == DataManager.SocialAccountProvider.Twitter)
      contactName = "Twitter";
    String mesg = ((ScidApp)getApplicationContext()).dataManager().formatString(R.string.social_reconnect_dialog_mesg, new Object[] { contactName });
    messageView.setText(mesg);
    reconnectButton = ((Button)findViewById(R.id.btn_reconnect));
    reconnectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startLogin(SocialReconnectActivity.this.provider);
      }
    });
    remindLaterButton = ((Button)findViewById(R.id.btn_remind_later));
    remindLaterButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The reminder is due one DataManager.DAY_MS after the current time.
        long remindTime = System.currentTimeMillis() + DataManager.DAY_MS;
        dataManager().syncUserPrefs();
        UserPrefs.setReconnectRemindTime(SocialReconnectActivity.this.provider, remindTime);
        finish();
      }
    });
    signOutButton = ((Button)findViewById(R.id.btn_signout));
    signOutButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dataManager().syncUserPrefs();
        // Both the local flag and the persisted connection are set to disconnected, with a null
        // token.
        UserPrefs.setSocialAccountConnected(false, SocialReconnectActivity.this.provider);
        UserPrefs.Commands.saveSocialConnection(provider, false, null);
        finish();
      }
    });
  }

  public static Intent createIntent(Context from, String providerName) {
    Intent i = new Intent(from, SocialReconnectActivity.class);
    i.putExtra("social_provider", providerName);
    return i;
  }

  /**
   * Opens a login dialog for the provider's login URL; any error while building or showing the
   * dialog is only logged, and the screen stays open.
   */
  protected final void startLogin(final DataManager.SocialAccountProvider provider) {
    try {
      dialogs().show(this, LoginDialog.newInstance(this, dataManager().getLoginUrl(provider), provider, new LoginDialog.OnLoginCompleteListener()
      {
        @Override
        public final void onLoginComplete(boolean success, String token)
        {
          // A completion without success does nothing, so the screen stays open for another
          // choice.
          if (success) {
            try {
              dataManager().syncUserPrefs();
              UserPrefs.setSocialAccountConnected(true, provider);
              UserPrefs.Commands.saveSocialConnection(provider, true, token);
            } catch (Exception e) {
              ScidApp.logException(SocialReconnectActivity.this, e);
            }
            finish();
          }
        }

        @Override
        public final void onLoginFailed(int errorCode, String errorMessage) {
          log("Login failure: " + errorMessage);
          try {
            String errorText = dataManager().getString(R.string.account_login_failure);
            // Code 7000 keeps the generic login-failure text; any other code shows the returned
            // message in the try-again format.
            if (errorCode != 7000) {
              errorText = dataManager().formatString(R.string.error_try_again_format, new Object[] { errorMessage });
            }
            new AlertDialog.Builder(SocialReconnectActivity.this).setMessage(errorText).setCancelable(true).setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Dismissing the failure alert closes this screen.
                finish();
              }
            }).create().show();
          } catch (Exception e) {
            // Building the alert is guarded because the activity may already be destroyed by the
            // time the failure callback runs.
            ScidApp.logError(SocialReconnectActivity.this, "Error trying to show error alert after login failure -- fragment may have been destroyed already", e);
          }
        }
      }));
    } catch (Exception e) {
      dataManager().logError("Error displaying login dialog", e);
    }
  }
}
