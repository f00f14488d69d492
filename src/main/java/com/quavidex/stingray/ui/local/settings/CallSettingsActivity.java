/*
 * Hosts the call settings screen. After BaseActivity's onCreate runs, it sets
 * activity_call_settings as the content view and does nothing more.
 */
package com.quavidex.stingray.ui.local.settings;

import android.os.Bundle;

import com.quavidex.stingray.ui.common.BaseActivity;
import com.webascender.callerid.R;

/**
 * Settings activity for call settings
 */
public final class CallSettingsActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_settings);
  }
}
