// Stand-in for the floating action button library's ShowHideOnScroll (not in the Maven Central release):
// hides the button while the list is dragged up and shows it again when it is dragged down.
package com.getbase.floatingactionbutton;

import android.view.MotionEvent;
import android.view.View;

public class ShowHideOnScroll implements View.OnTouchListener {
    private static final float MIN_DRAG = 16f;
    private final View button;
    private float lastY;

    public ShowHideOnScroll(View button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > MIN_DRAG) {
                    button.setVisibility(dy < 0 ? View.INVISIBLE : View.VISIBLE);
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
