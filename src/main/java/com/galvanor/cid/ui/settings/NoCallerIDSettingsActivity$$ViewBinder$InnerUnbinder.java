/*
 * Releases the view references that the matching binder stored on the settings activity. unbind
 * nulls each of the twelve bound widget fields and then drops its own target, so each instance
 * unbinds once.
 */
package com.galvanor.cid.ui.settings;

import butterknife.Unbinder;

public class NoCallerIDSettingsActivity$$ViewBinder$InnerUnbinder<T extends NoCallerIDSettingsActivity> implements Unbinder {
    private T target;

    protected NoCallerIDSettingsActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of quietly succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mAfterTheCallCheckedTextView = null;
        target.mSpamMsgWarningsCheckedTextView = null;
        target.mHistoryDuration = null;
        target.mLogBlockedCallCheckBox = null;
        target.mLogBlockedCallsSettingText = null;
        target.mDisableAllServicesText = null;
        target.mAppSettingsHeader = null;
        target.mCallLogHeader = null;
        target.mLogBlockedCallsSettingLayout = null;
        target.mButtonHeader = null;
        target.mButtonText = null;
        target.mDeleteAllHistory = null;
        this.target = null;
    }
}
