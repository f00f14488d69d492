/*
 * Clears the five row-layout fields that the menu screen's binder filled, then drops the target,
 * so a second unbind throws IllegalStateException instead of running again.
 */
package com.galvanor.cid.ui.settings;

import butterknife.Unbinder;

public class SettingsMenuActivity$$ViewBinder$InnerUnbinder<T extends SettingsMenuActivity> implements Unbinder {
    private T target;

    protected SettingsMenuActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mCallProtectionSettingsLayout = null;
        target.mCallerIDSettingsLayout = null;
        target.mCallLogSettingsLayout = null;
        target.mAppSettingsLayout = null;
        target.mAboutSettingsLayout = null;
        this.target = null;
    }
}
