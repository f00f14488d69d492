/*
 * Fills the dialog's two button fields from an inflated view and clears them again on unbind. Each
 * instance can be unbound once.
 */
package com.quavidex.stingray.ui.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

/**
 * Binding helper class for the SettingsLogOutDialog
 */
public class SettingsLogOutDialog_ViewBinding implements Unbinder {

    private SettingsLogOutDialog target;

    public SettingsLogOutDialog_ViewBinding(SettingsLogOutDialog source, View view) {
        target = source;

        // Each lookup is required, so a layout that lacks either id, or holds a non-Button view
        // under it, fails here rather than leaving a null field.
        target.signOutButton = Utils.findRequiredViewAsType(view, R.id.sign_out_button, "field 'signOutButton'", Button.class);
        target.cancelButton = Utils.findRequiredViewAsType(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    }

    @Override
    public void unbind() {
        SettingsLogOutDialog obj = target;
        // A second unbind finds target already cleared and throws, because the first call nulls
        // target before it clears the fields.
        if (obj == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        obj.signOutButton = null;
        obj.cancelButton = null;
    }
}
