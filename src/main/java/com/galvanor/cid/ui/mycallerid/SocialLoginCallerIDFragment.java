/*
 * Fills in the login prompt for social providers whose account is not yet linked. When
 * isSocialLogin is true, attach puts the provider's name into the header and connect button texts,
 * and the button starts the social login flow for that provider.
 */
package com.galvanor.cid.ui.mycallerid;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.ui.UiManager;

public class SocialLoginCallerIDFragment extends BaseEditCallerIDFragment {

  protected void attach() {
    // For the login layout the base attach does nothing, so only the code below touches views.
    super.attach();
    if (isSocialLogin) {
      final TextView header = (TextView) findViewById(R.id.header);
      // The provider's string form is inserted into the format string for both the header and the
      // button label.
      String paramText = dm().gs(R.string.mycallerid_login_social_text, provider.toString());
      header.setText(paramText);
      header.setTypeface(ui().getLightTypeface(getActivity()));
      Button connect = (Button) findViewById(R.id.login);
      String cidParamText = dm().gs(R.string.cid_connect_social, provider.toString());
      connect.setText(cidParamText);
      connect.setOnClickListener(new AccountClickListener());
    }
  }

  /**
   * A non-static inner class, so each click reads the fragment's current provider and activity.
   */
  public class AccountClickListener implements View.OnClickListener {
    public void onClick(View v) {
      ui().showSocialLoginFlow(provider, getActivity(), false, UiManager.SocialLoginRedirectTo.NONE);
    }
  }

}
