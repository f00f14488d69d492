package com.galvanor.scid.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.galvanor.scid.ui.callerid.BaseCallerIdView;

/**
 * Base of the caller-ID overlays: a ScidLinearLayout that takes the caller-ID colour theme and
 * fills its views once it is shown (attached to its window), when its caller is known.
 */
public class ScidThemedLinearLayout extends ScidLinearLayout {
    public ScidThemedLinearLayout(Context context) {
        super(context);
    }

    public ScidThemedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Recolours the view for the theme; the light theme is the layout's own. */
    public void applyTheme(BaseCallerIdView.ColorTheme theme) {
    }

    /** Fills the views from what the view was given. */
    protected void populate() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) populate();
    }
}
