package com.galvanor.cid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A thin line between list rows. */
public class SeparatorView extends View {
    public SeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
