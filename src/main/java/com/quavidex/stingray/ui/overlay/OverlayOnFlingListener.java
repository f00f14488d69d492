/*
 * Detects a fast, mostly horizontal left-to-right swipe and notifies a callback, reporting the
 * fling as consumed only then. LEFT_TO_RIGHT is the only direction, so the default branch never
 * fires the callback.
 */
package com.quavidex.stingray.ui.overlay;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OverlayOnFlingListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The distance is measured in raw screen pixels. The velocity is in pixels per second, as
     * GestureDetector reports it.
     */
    private final int minDistance = 150;
    private final int minVelocity = 1000;

    private final OverlayFlingCallback callback;
    private final FlingDirection direction;

    public OverlayOnFlingListener(FlingDirection direction, OverlayFlingCallback callback) {
        this.callback = callback;
        this.direction = direction;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        if (e1 == null || e2 == null) {
            // Without both events no distance can be measured, so the fling is left unconsumed.
            return false;
        }

        float diffX = e2.getRawX() - e1.getRawX();
        float diffY = e2.getRawY() - e1.getRawY();

        switch (direction) {
            case LEFT_TO_RIGHT:
                if (diffX > minDistance && Math.abs(velocityX) > minVelocity) {
                    // Example: diffX 200, diffY 50, velocityX 1500, velocityY 300 passes every
                    // check and fires. With diffY 250 instead, the swipe is mostly vertical and is
                    // ignored.
                    if (diffX > Math.abs(diffY) && Math.abs(velocityX) > Math.abs(velocityY)) {
                        callback.onFlingDetected();
                        return true;
                    }
                }
                break;
            default:
                break;
        }

        return false;
    }

    public enum FlingDirection {
        LEFT_TO_RIGHT
    }
}
