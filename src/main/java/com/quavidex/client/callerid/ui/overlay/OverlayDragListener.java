/*
 * Lets the user drag a floating overlay up and down with a finger, moving it by writing a new y
 * into the window layout params it was given. On touch-down the listener records where the view
 * and the window were and dims the overlay. Move events then change only layoutParams.y and tell
 * the OverlayMoveListener after each change. On release the overlay goes back to full opacity and
 * slides back to its recorded x. The listener keeps this per-gesture state in its fields, so each
 * instance belongs to one overlay and one gesture at a time.
 */
package com.quavidex.client.callerid.ui.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quavidex.client.callerid.ui.model.FingerDirection;

/*
 * Handle user dragging of the overlay.
 * Allows vertical dragging only
 *
 * */
public class OverlayDragListener implements View.OnTouchListener{

    /**
     * Difference between the view position and the raw finger position at touch-down, so later raw
     * positions can be turned back into view coordinates.
     */
    private float offsetX;
    private float offsetY;
    private final View overlayView;
    private int originalY;
    private int originalX;
    private final WindowManager.LayoutParams layoutParams;
    private final OverlayMoveListener moveListener;
    /**
     * Stays NONE after touch-down until the first move event picks a direction, and is reset on
     * release.
     */
    private FingerDirection direction = FingerDirection.NONE;

    public OverlayDragListener(final OverlayMoveListener overlayMoveListener, final View overlay, final WindowManager.LayoutParams layoutParams)
    {
        this.moveListener = overlayMoveListener;
        this.overlayView = overlay;
        this.layoutParams = layoutParams;

    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are in screen space, so the offset holds even while the window
                // itself is moving.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                originalX = (int) view.getX();
                originalY = layoutParams.y;
                overlayView.setAlpha(0.7f);
                break;
            case MotionEvent.ACTION_MOVE:
                // This gives the view's own position at touch-down shifted by the finger's travel
                // since then; for example, view y 0, down at raw y 500 and move at raw y 560 gives
                // y = 60.
                int x = (int) (event.getRawX() + offsetX);
                int y = (int) (event.getRawY() + offsetY);

                // The first move after touch-down only chooses a direction and leaves the overlay
                // where it is; from the next move on the overlay follows the finger.
                if (direction == FingerDirection.NONE) {
                    if (Math.abs(x) + 75 > Math.abs(y)) {
                        direction = FingerDirection.HORIZONTAL;
                    }
                    else if (Math.abs(y) + 75 > Math.abs(x)) {
                        direction = FingerDirection.VERTICAL;
                    }
                }else {
                   // Once a direction is picked the overlay follows the finger's vertical travel;
                   // only y is changed.
                   layoutParams.y  = originalY + y;
                   // Called after every change so the owner can react to the new layoutParams.y.
                   moveListener.onOverlayMoved();
                }

                break;
            case MotionEvent.ACTION_UP:
                overlayView.setAlpha(1.0f);
                // Slides x back to where it was at touch-down over 300 ms.
                overlayView.animate()
                           .x(originalX)
                           .setDuration(300)
                           .start();
                direction = FingerDirection.NONE;
                // Reports the gesture as a click, since returning true here keeps the view's own
                // click handling from running.
                view.performClick();
                break;

            // Returning false leaves any other action unconsumed and the state unchanged.
            default:return false;
        }

        return true;
    }
}
