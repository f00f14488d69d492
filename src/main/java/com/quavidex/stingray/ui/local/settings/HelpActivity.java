/*
 * Shows the help screen. It runs BaseActivity's onCreate first, then sets activity_help as the
 * content view and does nothing else.
 */
package com.quavidex.stingray.ui.local.settings;

import android.os.Bundle;

import com.quavidex.stingray.ui.common.BaseActivity;
import com.webascender.callerid.R;

/**
 * This activity displays the help screen
 */
public final class HelpActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);
  }
}
