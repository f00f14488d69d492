/*
 * Connects LoginFragment's three button fields to views in an inflated layout, and nulls them
 * again on unbind.
 */
package com.quavidex.stingray.ui.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.webascender.callerid.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each lookup throws if the id is absent or the view has another type, and the quoted field name
   * appears in that error.
   */
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.googleLoginButton = Utils.findRequiredViewAsType(source, R.id.google_login_btn, "field 'googleLoginButton'", Button.class);
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_btn, "field 'facebookLoginButton'", LoginButton.class);
    target.skipNowButton = Utils.findRequiredViewAsType(source, R.id.skip_for_now_btn, "field 'skipNowButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleLoginButton = null;
    target.facebookLoginButton = null;
    target.skipNowButton = null;
  }
}
