/*
 * Edits the caller ID listing for the Galvanor provider. onCreate sets provider, onCreateView
 * always inflates the selection layout, and attach runs the base wiring and then requests the
 * listing preview.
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

/**
 * Galvanor listing; always inflates the selection layout, so isSocialLogin keeps its default of
 * false.
 */
public class DefaultCallerIDFragment extends BaseEditCallerIDFragment {

  public DefaultCallerIDFragment() {
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set after super.onCreate; the base handlers compare every event against this value.
    provider = DataManager.SocialAccountProvider.Galvanor;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.cid_mycallerid_select, container, false);
  }

  protected void attach() {
    super.attach();
    // Runs after super.attach, so the views that populate uses are already looked up when results
    // are delivered.
    cm().exec(new LoadMyListingPreview(new PreviewMyEntity(), provider));
  }
}
