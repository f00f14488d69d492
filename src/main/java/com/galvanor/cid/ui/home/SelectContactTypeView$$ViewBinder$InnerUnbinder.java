/*
 * Unbinder that nulls the spinner and filter text fields set by the binder; because target is
 * cleared at the end, a second unbind throws IllegalStateException.
 */
package com.galvanor.cid.ui.home;

import butterknife.Unbinder;

public class SelectContactTypeView$$ViewBinder$InnerUnbinder<T extends SelectContactTypeView> implements Unbinder {
    private T target;

    protected SelectContactTypeView$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mSpinner = null;
        target.mFilterText = null;
        this.target = null;
    }
}
