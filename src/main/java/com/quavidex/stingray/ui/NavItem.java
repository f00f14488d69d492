/*
 * Defines the navigation entries. Each one bundles three Android resource ids: a title string, a
 * description string and an icon drawable. The ids come from the app's generated R class, and
 * callers resolve them through a Context.
 */
package com.quavidex.stingray.ui;

import com.webascender.callerid.R;

public enum NavItem {
    CALL_SETTING(R.string.nav_call_settings, R.string.nav_call_settings_desc, R.drawable.ic_settings_caller_i_d),
    CALL_BLOCKING(R.string.call_blocking, R.string.nav_call_blocking_desc, R.drawable.ic_settings_protection),
    MORE(R.string.nav_more, R.string.nav_more_desc, R.drawable.ic_settings_more),
    DEV(R.string.nav_dev, R.string.nav_dev_desc, R.drawable.ic_settings_dev);

    /**
     * These are resource ids, not the text or image itself, so they are valid only within the app
     * whose R class produced them.
     */
    private final int titleRsc;
    private final int descRsc;
    private final int iconRsc;

    NavItem(int titleRsc, int descRsc, int iconRsc) {
        this.titleRsc = titleRsc;
        this.descRsc = descRsc;
        this.iconRsc = iconRsc;
    }

    /**
     * The getters are final and only return the values fixed in the constructor, so no constant
     * can change them.
     */
    public final int getDescRsc() {
        return descRsc;
    }

    public final int getIconRsc() {
        return iconRsc;
    }

    public final int getTitleRsc() {
        return titleRsc;
    }
}
