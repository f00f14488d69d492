/*
 * Shows the about screen. It lets BaseActivity's onCreate run first, then sets activity_about as
 * the content view and does nothing else.
 */
package com.quavidex.stingray.ui.local.settings;

import android.os.Bundle;

import com.quavidex.stingray.ui.common.BaseActivity;
import com.webascender.callerid.R;

/**
 * This activity displays the about screen
 */
public final class AboutActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
  }
}
