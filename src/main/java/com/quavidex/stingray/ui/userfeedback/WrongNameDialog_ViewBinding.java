/*
 * Binds WrongNameDialog's name field to the view with id wrong_name_edit and clears it on unbind.
 */
package com.quavidex.stingray.ui.userfeedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class WrongNameDialog_ViewBinding implements Unbinder {
  private WrongNameDialog target;

  public WrongNameDialog_ViewBinding(WrongNameDialog target, View source) {
    this.target = target;

    // Throws if the inflated view has no such child or the child is not an EditText.
    target.wrongNameTv = Utils.findRequiredViewAsType(source, R.id.wrong_name_edit, "field 'wrongNameTv'", EditText.class);
  }

  @Override
  public void unbind() {
    WrongNameDialog target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrongNameTv = null;
  }
}
