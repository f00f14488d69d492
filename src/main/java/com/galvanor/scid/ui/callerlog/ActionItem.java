/*
 * Holds one quick-action menu entry: an action id, a title and an icon, plus a public view slot
 * and a selected flag that is read through isSelected. The no-argument constructor gives an entry
 * with id -1 and no title or icon.
 */
package com.galvanor.scid.ui.callerlog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionItem {
    private Drawable icon;
    private String title;
    private int actionId = -1;
    private boolean selected;

    public View view;

    public ActionItem() {
        this(-1, null, null);
    }

    public ActionItem(int actionId, String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
        this.actionId = actionId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final boolean isSelected() {
        return this.selected;
    }
}
