/*
 * Edits the caller ID listing for Facebook. onCreateView shows the selection screen when user
 * prefs hold a Facebook account, and the login prompt otherwise, recording the choice in
 * isSocialLogin. That flag makes the base class skip the caller ID views and makes
 * SocialLoginCallerIDFragment fill in the login prompt.
 */
package com.galvanor.cid.ui.mycallerid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvanor.cid.cmd.mycallerid.LoadMyListingPreview;
import com.galvanor.cid.data.mycallerid.PreviewMyEntity;
import com.galvanor.scid.R;
import com.galvanor.scid.data.DataManager;

public class FacebookCallerIDFragment extends SocialLoginCallerIDFragment {

  public FacebookCallerIDFragment() {
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    provider = DataManager.SocialAccountProvider.Facebook;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View fragView;
    // Checks the Facebook constant directly, which is the same value onCreate stores in provider.
    if (dm().userPrefs().hasAccount(DataManager.SocialAccountProvider.Facebook)) {
      fragView = inflater.inflate(R.layout.cid_mycallerid_select, container, false);
      isSocialLogin = false;
    } else {
      isSocialLogin = true;
      fragView = inflater.inflate(R.layout.cid_login_to_social, container, false);
    }
    return fragView;
  }

  protected void attach() {
    super.attach();
    // The preview is requested even when the login prompt is showing; the base handlers then skip
    // their view updates.
    cm().exec(new LoadMyListingPreview(new PreviewMyEntity(), provider));
  }
}
