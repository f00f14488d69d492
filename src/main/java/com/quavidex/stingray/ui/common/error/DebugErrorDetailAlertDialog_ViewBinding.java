/*
 * Connects the six view fields of DebugErrorDetailAlertDialog to the views of its inflated layout,
 * and releases them again. The constructor does the lookups when ButterKnife.bind is called with
 * the dialog and its root view. unbind clears the same fields afterwards.
 */
package com.quavidex.stingray.ui.common.error;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class DebugErrorDetailAlertDialog_ViewBinding implements Unbinder {
  private DebugErrorDetailAlertDialog target;

  public DebugErrorDetailAlertDialog_ViewBinding(DebugErrorDetailAlertDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view with that id is missing or
    // has the wrong type. A layout change that drops an id therefore shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.error_debugger_dialog_toolbar, "field 'toolbar'", Toolbar.class);
    target.errorDebuggerAction = Utils.findRequiredViewAsType(source, R.id.error_debugger_action, "field 'errorDebuggerAction'", TextView.class);
    target.errorDebuggerReason = Utils.findRequiredViewAsType(source, R.id.error_debugger_reason, "field 'errorDebuggerReason'", TextView.class);
    target.errorDebuggerCode = Utils.findRequiredViewAsType(source, R.id.error_debugger_code, "field 'errorDebuggerCode'", TextView.class);
    target.errorDebuggerErrorConjecture = Utils.findRequiredViewAsType(source, R.id.error_debugger_error_conjecture, "field 'errorDebuggerErrorConjecture'", TextView.class);
    target.errorDebuggerErrorBody = Utils.findRequiredViewAsType(source, R.id.error_debugger_error_body, "field 'errorDebuggerErrorBody'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugErrorDetailAlertDialog target = this.target;
    // A second unbind call throws. The target is cleared first, so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.toolbar = null;
    target.errorDebuggerAction = null;
    target.errorDebuggerReason = null;
    target.errorDebuggerCode = null;
    target.errorDebuggerErrorConjecture = null;
    target.errorDebuggerErrorBody = null;
  }
}
