package com.galvanor.cid.ui.settings;

import butterknife.Unbinder;

/**
 * Holds the menu activity the views were bound into.
 */
public class SettingsMenuActivity$$ViewBinder$InnerUnbinder<T extends SettingsMenuActivity> implements Unbinder {
    private T target;

    protected SettingsMenuActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }
}
