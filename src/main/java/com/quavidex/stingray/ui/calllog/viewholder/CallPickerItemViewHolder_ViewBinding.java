/*
 * Sets the view holder's three fields from views found under the row's root view, and clears them
 * again on unbind so the holder stops holding those views.
 */
package com.quavidex.stingray.ui.calllog.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class CallPickerItemViewHolder_ViewBinding implements Unbinder {
  private CallPickerItemViewHolder target;

  public CallPickerItemViewHolder_ViewBinding(CallPickerItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error that names
    // the field given in the quoted text.
    target.callPickerLayout = Utils.findRequiredViewAsType(source, R.id.call_picker_layout, "field 'callPickerLayout'", LinearLayout.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
    target.phoneTypeTv = Utils.findRequiredViewAsType(source, R.id.phone_type_tv, "field 'phoneTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CallPickerItemViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callPickerLayout = null;
    target.phoneNumberTv = null;
    target.phoneTypeTv = null;
  }
}
