package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One stop watch of CallLengthStopWatches: its title, its value and the value's unit, one above
 * the other.
 */
public class StopWatchView extends LinearLayout {
    public final TextView stopWatchTitle;
    public final TextView stopWatchValue;
    public final TextView stopWatchUnit;

    public StopWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        stopWatchTitle = new TextView(context);
        stopWatchValue = new TextView(context);
        stopWatchUnit = new TextView(context);
        addView(stopWatchTitle);
        addView(stopWatchValue);
        addView(stopWatchUnit);
    }
}
