/*
 * Links PermissionNeededDialog's body text and settings button fields to the views of its inflated
 * layout. Binding fails with a message naming the field if a view is missing or has the wrong
 * type. unbind clears both fields and throws if the bindings were already cleared.
 */
package com.quavidex.stingray.ui.common.error;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class PermissionNeededDialog_ViewBinding implements Unbinder {
  private PermissionNeededDialog target;

  public PermissionNeededDialog_ViewBinding(PermissionNeededDialog target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.permission_needed_main_text, "field 'mainText'", TextView.class);
    target.settingsButton = Utils.findRequiredViewAsType(source, R.id.go_to_settings_button, "field 'settingsButton'", Button.class);
  }

  @Override
  public void unbind() {
    PermissionNeededDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.settingsButton = null;
  }
}
