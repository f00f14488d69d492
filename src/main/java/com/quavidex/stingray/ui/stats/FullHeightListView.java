/*
 * A ListView that measures itself at full content height instead of scrolling, by replacing the
 * parent's height limit with a very large AT_MOST bound.
 */
package com.quavidex.stingray.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.LinkedHashMap;

public class FullHeightListView extends ListView {

    public FullHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so every row is laid out
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 4, View.MeasureSpec.AT_MOST);
        // Shifting right by 4 gives 134217727, which leaves the size well clear of the two top
        // bits that MeasureSpec uses for the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
