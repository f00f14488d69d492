/*
 * Clears the seven view references that the matching binder stored on a CallerIDSettingsActivity,
 * then drops its own target reference so that a second unbind call fails.
 */
package com.galvanor.cid.ui.settings;

import butterknife.Unbinder;

public class CallerIDSettingsActivity$$ViewBinder$InnerUnbinder<T extends CallerIDSettingsActivity> implements Unbinder {
    private T target;

    protected CallerIDSettingsActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeated calls throw instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mPageHeader = null;
        target.mTextAlertsHeader = null;
        target.mIncomingCallsCheckedTextView = null;
        target.mOutgoingCallsCheckedTextView = null;
        target.mUnknownCallsCheckedTextView = null;
        target.mAfterTheCallCheckedTextView = null;
        target.mSpamMsgWarningsCheckedTextView = null;
        this.target = null;
    }
}
