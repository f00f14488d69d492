package com.galvanor.cid.ui.home;

import butterknife.Unbinder;

/**
 * Keeps only the view it was created for.
 */
public class SelectContactTypeView$$ViewBinder$InnerUnbinder<T extends SelectContactTypeView> implements Unbinder {
    private T target;

    protected SelectContactTypeView$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }
}
