package com.galvanor.cid.ui.settings;

import butterknife.Unbinder;

/**
 * Holds the activity the views were bound into.
 */
public class NoCallerIDSettingsActivity$$ViewBinder$InnerUnbinder<T extends NoCallerIDSettingsActivity> implements Unbinder {
    private T target;

    protected NoCallerIDSettingsActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }
}
