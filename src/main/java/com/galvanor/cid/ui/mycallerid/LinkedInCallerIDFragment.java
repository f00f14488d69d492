/*
 * Edits the caller ID listing for LinkedIn. It picks between the selection screen and the login
 * prompt by whether user prefs hold an account for provider, and stores the choice in
 * isSocialLogin for the base classes to read in attach and the event handlers.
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

public class LinkedInCallerIDFragment extends SocialLoginCallerIDFragment {


  public LinkedInCallerIDFragment() {
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    provider = DataManager.SocialAccountProvider.LinkedIn;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View fragView;
    // Uses the provider field, which depends on onCreate having run first; the fragment lifecycle
    // guarantees this before onCreateView.
    if (dm().userPrefs().hasAccount(provider)) {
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
    // Requested after super.attach, so the selection views exist when the login layout is not in
    // use.
    cm().exec(new LoadMyListingPreview(new PreviewMyEntity(), provider));
  }
}
