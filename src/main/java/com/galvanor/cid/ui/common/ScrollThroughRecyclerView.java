/*
 * A RecyclerView whose onInterceptTouchEvent always returns false, so it never takes a gesture
 * away from its children. It still handles touches that reach its own onTouchEvent. The three
 * constructors only pass their arguments on to RecyclerView.
 */
package com.galvanor.cid.ui.common;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

// A RecyclerView that never intercepts touch events.
public class ScrollThroughRecyclerView extends RecyclerView {

    public ScrollThroughRecyclerView(Context context) {
        super(context);
    }

    public ScrollThroughRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollThroughRecyclerView(
            Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
