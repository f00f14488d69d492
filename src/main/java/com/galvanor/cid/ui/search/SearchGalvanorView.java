package com.galvanor.cid.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The footer row of the contacts list that offers the directory search. */
public class SearchGalvanorView extends LinearLayout {
    public SearchGalvanorView(Context context) {
        super(context);
    }

    public SearchGalvanorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
