/*
 * Base layout for infographic views. Each constructor calls inflateLayout right after the
 * superclass constructor, and the overridden attach hook runs findViews. loadData and
 * bindListeners are final no-ops, so subclasses supply their content through inflateLayout and
 * findViews.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;

import com.galvanor.scid.ui.ScidRelativeLayout;

abstract public class InfographicBaseView extends ScidRelativeLayout {

    public InfographicBaseView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public InfographicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public InfographicBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    /**
     * Runs from the constructor, before the subclass's field initializers, so an override must not
     * rely on subclass fields.
     */
    abstract protected void inflateLayout(Context context);

    /**
     * Final and empty, so infographic views get their data from outside, through setters or bind.
     */
    @Override
    protected final void loadData() {
    }

    @Override
    protected final void bindListeners() {
    }

    /** The views' lookups run once the view is inflated. */
    @Override
    protected void attach() throws Exception {
        findViews();
    }
}
