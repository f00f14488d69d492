/*
 * Binds ten views of MarketingFragment from its layout and clears them on unbind. Fields typed as
 * Button, TextView, CheckBox or ImageView use the typed required lookup. Fields declared as plain
 * View use the untyped required lookup, which needs no cast. Any missing id stops construction of
 * the binding instead of leaving a null field for the fragment to find later.
 */
package com.quavidex.stingray.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class MarketingFragment_ViewBinding implements Unbinder {
  private MarketingFragment target;

  public MarketingFragment_ViewBinding(MarketingFragment target, View source) {
    this.target = target;

    target.getStartedButton = Utils.findRequiredViewAsType(source, R.id.btn_get_started, "field 'getStartedButton'", Button.class);
    // disabledButton, loadingView and both headers are declared as View, so only their presence is
    // checked, not their type.
    target.disabledButton = Utils.findRequiredView(source, R.id.btn_get_started_disabled, "field 'disabledButton'");
    target.marketingTextView = Utils.findRequiredViewAsType(source, R.id.marketing_text_view, "field 'marketingTextView'", TextView.class);
    target.tAndCAgreementTextView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_agreement_tv, "field 'tAndCAgreementTextView'", TextView.class);
    target.tcCheckbox = Utils.findRequiredViewAsType(source, R.id.tc_checkbox, "field 'tcCheckbox'", CheckBox.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.marketingImage = Utils.findRequiredViewAsType(source, R.id.marketing_imageView, "field 'marketingImage'", ImageView.class);
    target.marketingImageNew = Utils.findRequiredViewAsType(source, R.id.marketing_imageViewNew, "field 'marketingImageNew'", ImageView.class);
    target.originalHeader = Utils.findRequiredView(source, R.id.originalHeader, "field 'originalHeader'");
    target.newHeader = Utils.findRequiredView(source, R.id.newHeader, "field 'newHeader'");
  }

  @Override
  public void unbind() {
    MarketingFragment target = this.target;
    // The target is nulled on the first call, so unbinding twice throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the fragment keeps no references to views after
    // unbinding.
    target.getStartedButton = null;
    target.disabledButton = null;
    target.marketingTextView = null;
    target.tAndCAgreementTextView = null;
    target.tcCheckbox = null;
    target.loadingView = null;
    target.marketingImage = null;
    target.marketingImageNew = null;
    target.originalHeader = null;
    target.newHeader = null;
  }
}
