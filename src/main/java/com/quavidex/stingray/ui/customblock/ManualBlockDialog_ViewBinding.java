/*
 * Connects a dialog to its inflated layout. The constructor looks up each required view by id and
 * assigns it to the dialog's matching field, and unbind clears those fields.
 * findRequiredViewAsType throws when a view is missing or has another type, naming the field in
 * the message.
 */
package com.quavidex.stingray.ui.customblock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class ManualBlockDialog_ViewBinding implements Unbinder {
  private ManualBlockDialog target;

  public ManualBlockDialog_ViewBinding(ManualBlockDialog target, View source) {
    this.target = target;

    target.blockPrompt = Utils.findRequiredViewAsType(source, R.id.block_title, "field 'blockPrompt'", TextView.class);
    target.countryCodeEdit = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodeEdit'", TextView.class);
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.block_number_edit, "field 'numberEdit'", EditText.class);
    target.numberErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'numberErrorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualBlockDialog target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockPrompt = null;
    target.countryCodeEdit = null;
    target.numberEdit = null;
    target.numberErrorMsg = null;
  }
}
