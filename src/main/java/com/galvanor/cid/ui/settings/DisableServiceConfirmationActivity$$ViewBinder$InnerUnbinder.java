/*
 * Undoes the disable-confirmation bindings by nulling the three text views and its own target;
 * calling unbind a second time throws IllegalStateException because the target is already null.
 */
package com.galvanor.cid.ui.settings;

import butterknife.Unbinder;

public class DisableServiceConfirmationActivity$$ViewBinder$InnerUnbinder<T extends DisableServiceConfirmationActivity> implements Unbinder {
    private T target;

    protected DisableServiceConfirmationActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mDisabledFeaturesText = null;
        target.mChangedMindText = null;
        target.mDisableText = null;
        this.target = null;
    }
}
