/*
 * Binds the delete and cancel buttons of the call history dialog's layout to its fields and clears
 * them on unbind; ButterKnife.bind in onCreateView runs this binding.
 */
package com.quavidex.stingray.ui.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class SettingsCallHistoryDialog_ViewBinding implements Unbinder {
  private SettingsCallHistoryDialog target;

  public SettingsCallHistoryDialog_ViewBinding(SettingsCallHistoryDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // Button.
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_history_button, "field 'deleteButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    SettingsCallHistoryDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteButton = null;
    target.cancelButton = null;
  }
}
