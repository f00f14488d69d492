/*
 * Shows a caller-ID card for one phone number as a floating window over other apps and the lock
 * screen. The constructor reads screen state, screen size and the saved vertical position,
 * inflates the view and builds its window params. The view is added to the window only on the move
 * to COMPLETE. That happens in startProgress if the view has already loaded, or later when the
 * view's loaded callback fires while in PROGRESS. Every state change goes through setState under a
 * lock, and OFF removes the view, drops references and reports the close. A nested touch listener
 * drags the card vertically, saving its Y, or swipes it sideways to fling it away, which ends in
 * OFF.
 */
package com.galvanor.cid.ui.callerid;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.PowerManager;
import androidx.annotation.NonNull;
import androidx.core.view.VelocityTrackerCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.quavidex.service.utils.HiyaLog;
import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.CallerIdInfo;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.util.AppUtil;

public class CallerIdViewController {
    private CallerIdView callerIdView;
    private WindowManager windowManager;
    private LayoutInflater inflater;
    /**
     * Built once in inflateView; the touch listener writes its y directly and then calls
     * updateLayoutParams to push the change to the window.
     */
    WindowManager.LayoutParams layoutParams;

    /**
     * Read from prefs in initSystemServices before inflateView uses it; cleared once the user
     * starts a drag, so the tip is handled at most once.
     */
    boolean showTip;
    UserPrefs userPrefs;
    private boolean dragged;
    /**
     * Pixels per second, matching the 1000 ms units passed to computeCurrentVelocity; a horizontal
     * release faster than this dismisses the card.
     */
    int flingThreshold;
    /**
     * Null until the first setState, so the first transition to any state always runs.
     */
    State state;

    int screenWidth = 0;
    private int screenHeight = 0;
    private int startY = 0;
    /**
     * Chooses which saved Y position is read at start and written while dragging: the normal one
     * or the lock-screen one.
     */
    boolean screenOn;
    /**
     * Guards state changes so the loaded callback, startProgress and hide cannot interleave their
     * side effects.
     */
    private final Object lock = new Object();
    private String number;
    long startTime;

    public interface CallerIdLoadedListener {
        void onCallerIdLoaded();
    }

    private CallerIdLoadedListener loadedListener = new CallerIdLoadedListener() {
        @Override
        public void onCallerIdLoaded() {
            HiyaLog.debug("CALLER ID TIMER", "Notify CallerIdView loaded: "+(System.currentTimeMillis() - startTime));
            // Only PROGRESS is promoted, so a load that arrives before startProgress or after hide
            // does not show the window.
            if (state == State.PROGRESS) {
               CallerIdViewController.this.setState(State.COMPLETE);
            }
        }
    };

    /**
     * PROGRESS waits for view data, COMPLETE puts the view in the window, OFF dismisses it.
     */
    enum State {
        PROGRESS, COMPLETE, OFF
    }

    /**
     * All setup, including inflation, runs here, and userPrefs must be non-null because
     * initSystemServices reads it.
     */
    public CallerIdViewController(String number, long startTime, UserPrefs userPrefs) {
        this.number = number;
        this.startTime = startTime;
        this.userPrefs = userPrefs;
        initialize();
    }

    /**
     * Ignored once dismissed, because dismiss nulls the view. The first info to arrive while the
     * tip is showing reports the tip as shown, and the dragged flag keeps that report to one.
     */
    public void updateInfo(CallerIdInfo info) {
        if (callerIdView != null && state != State.OFF) {
            callerIdView.setCallerIdInfo(info);
            if (showTip && !dragged) {
                dragged = true;
                userPrefs.onDragTipShown();
            }
        }
    }

    /**
     * The view may finish loading before this call, and the loaded listener ignores loads outside
     * PROGRESS, so without this check such a view would never be shown.
     */
    public void startProgress() {
       setState(State.PROGRESS);
        if (callerIdView.isLoaded()) {
            //view data is already loaded, let's go
            setState(State.COMPLETE);
        }
    }

    /**
     * Routed through setState, so repeated calls dismiss only once.
     */
    public void hide() {
        setState(State.OFF);
    }

    /**
     * Services must come first: inflateView needs the inflater, startY, screenWidth and showTip
     * computed there.
     */
    private void initialize() {
        initSystemServices();
        inflateView();
    }

    private void initSystemServices() {
        windowManager = (WindowManager) ScidApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        inflater = (LayoutInflater) ScidApp.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        PowerManager powerManager = (PowerManager) ScidApp.getInstance().getApplicationContext().getSystemService(Context.POWER_SERVICE);

        // isScreenOn is used up to KitKat, isInteractive on later releases.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            screenOn = powerManager.isScreenOn();
        else
            screenOn = powerManager.isInteractive();

        screenWidth = getUiManager().getScreenWidth();
        screenHeight = getUiManager().getScreenHeight();
        flingThreshold = AppUtil.dpToPx(1500);
        // Must follow the screen height and screenOn reads above, because computeStartY uses both.
        startY = computeStartY();
        showTip = userPrefs.shouldShowDragTip();
    }

    private int computeStartY() {
        //when we have a status bar, the view starts a third of the way down the screen
        boolean hasStatusBar = ScidApp.getInstance().getDataManager().getDeviceSettings().hasStatusBar();
        // && binds tighter than ||, so the offset applies when (status bar and KitKat) or
        // shouldLowerCallerId holds; with a 1920 px screen it is 640.
        int yOffset = hasStatusBar && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || AppUtil.shouldLowerCallerId() ? screenHeight / 3 : 0;
        // With the screen off, the lock-screen position is read with 10 as its argument instead of
        // the offset.
        return screenOn ? userPrefs.getCallerIdY(yOffset) : userPrefs.getLockScreenCallerIdY(10);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void inflateView() {
        // Inflated with no parent because the view becomes the root of its own window.
        callerIdView = (CallerIdView)inflater.inflate(R.layout.cid_caller_id, null);
        callerIdView.setOnTouchListener(new CallerIdOnTouchListener(this));
        callerIdView.setCallerIdLoadedListener(loadedListener);
        callerIdView.setNumber(number);

        if (showTip) {
            ViewStub tipStub = (ViewStub) callerIdView.findViewById(R.id.caller_id_tip_stub);
            tipStub.inflate();
        }

        // Full screen width, height wrapping the content, at x 0 and the saved y.
        layoutParams = createLayoutParams(0, startY, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    }

    private void setState(State newState) {
        synchronized (this.lock) {
            // A request for the current state is ignored; the side effects run inside the lock.
            if (state != newState) {
                switch (newState) {
                    case PROGRESS:
                        state = newState;
                        break;
                    case COMPLETE:
                        state = newState;
                        onComplete();
                        break;
                    case OFF:
                        state = newState;
                        dismiss();
                        break;
                }
            }
        }
    }

    private void onComplete() {
        addToWindow();
    }

    /**
     * Detaching the touch listener stops further gestures. Nulling the view makes later
     * updateInfo, updateLayoutParams and removeFromWindow calls do nothing, since each checks for
     * null.
     */
    private void dismiss() {
        CallerIdView currentView = callerIdView;
        if (currentView != null) {
            currentView.animate().alpha(0).setDuration(300);
            currentView.setOnTouchListener(null);
        }
        removeFromWindow();
        callerIdView = null;
        windowManager = null;
        inflater = null;
        ScidApp.getInstance().getDataManager().onCallerIdClosed(number);
    }

    public WindowManager.LayoutParams createLayoutParams(float x, float y, float w, float h) {
        // A system-level window that takes no focus and is not touch-modal, so touches outside it
        // reach the app below; the flags also let it show over the keyguard.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams((int) w, (int) h, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                                                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD),
                                                                PixelFormat.RGBA_8888);
        layoutParams.x = (int)x;
        layoutParams.y = (int)y;
        // Top-left gravity makes x and y offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        return layoutParams;
    }

    @NonNull
    final UiManager getUiManager() {
        return ScidApp.getInstance().getUiManager();
    }

    public void addToWindow() {
        HiyaLog.debug(this, "OPPO: adding caller id view to window");
        // The attached flag prevents adding the same view twice; translation and alpha are reset
        // so it fades in from 0 to 1 over 300 ms.
        if (!callerIdView.attached) {
            callerIdView.setTranslationX(0);
            callerIdView.setAlpha(0f);
            if (windowManager != null) {
                windowManager.addView(callerIdView, layoutParams);
                callerIdView.attached = true;
                callerIdView.animate().alpha(1).setInterpolator(new DecelerateInterpolator()).setDuration(300L).start();
            }
        }
    }

    public void removeFromWindow() {
        // Only a view this controller attached is removed, which avoids a window manager error on
        // a view that was never added.
        if (callerIdView != null && callerIdView.attached && windowManager != null) {
            windowManager.removeView(callerIdView);
            callerIdView.attached = false;
        }
    }

    public void updateLayoutParams() {
        if (callerIdView != null && callerIdView.attached) {
            // Called on every vertical drag move; FLAG_NOT_FOCUSABLE is OR-ed in again before the
            // window is updated.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            HiyaLog.debug(this, "setting my caller id layout params: " + layoutParams.flags);
            if (windowManager != null) {
                windowManager.updateViewLayout(callerIdView, layoutParams);
            }
        }
    }

    /**
     * Clearing showTip stops ACTION_DOWN from calling this again; the prefs and tracker record
     * that the drag tip was used.
     */
    final void onDragStart() {
        View tip = callerIdView.findViewById(R.id.caller_id_tip);
        if (tip != null) tip.setVisibility(View.GONE);
        userPrefs.onDragTipUsed();
        dragged = true;
        showTip = false;
        ScidApp.getInstance().getTracker().trackEvent("caller_id_view", "action_caller_id_view_drag_move");
        ScidApp.getInstance().getTracker().trackAttribute("cid_dragtomove_true");
    }

    static class CallerIdOnTouchListener implements View.OnTouchListener {
        float touchOffsetX;
        float touchOffsetY;
        float velocityX;
        final CallerIdViewController controller;
        boolean horizontalSwipe;
        int startLayoutY;
        boolean directionDecided;
        private VelocityTracker velocityTracker;
        int moveCount;
        /**
         * Only onAnimationEnd acts: when a fling-out animation finishes, the controller moves to
         * OFF.
         */
        Animator.AnimatorListener animatorListener;

        public CallerIdOnTouchListener(CallerIdViewController controller) {
            this.controller = controller;
            horizontalSwipe = false;
            startLayoutY = 0;
            directionDecided = false;
            velocityTracker = null;
            moveCount = 0;
            animatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    CallerIdOnTouchListener.this.controller.setState(State.OFF);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            };
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean handled = false;

            int index = motionEvent.getActionIndex();
            int action = motionEvent.getActionMasked();
            // The pointer of the current action is the one whose velocity is read on moves.
            int pointerId = motionEvent.getPointerId(index);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (controller.showTip) controller.onDragStart();
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }

                    velocityTracker.addMovement(motionEvent);
                    // Offsets keep the finger's grab point: with view x 0 and a touch at rawX 300
                    // the offset is -300, so a move to 420 sets x to 120.
                    touchOffsetX = view.getX() - motionEvent.getRawX();
                    touchOffsetY = view.getY() - motionEvent.getRawY();
                    // Vertical drags are measured from the window's y at touch down.
                    startLayoutY = controller.layoutParams.y;
                    directionDecided = false;
                    moveCount = 0;
                    velocityX = 0;

                    handled = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Compute velocity
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }

                    velocityTracker.addMovement(motionEvent);
                    // Units of 1000 give velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = VelocityTrackerCompat.getXVelocity(velocityTracker, pointerId);

                    if (!directionDecided) {
                        // The first two moves only count (moveCount 0 to 2); the third compares
                        // the speeds. Ties count as vertical, and the deciding move does not move
                        // the view.
                        if (moveCount > 1) {
                            float yVelocity = VelocityTrackerCompat.getYVelocity(velocityTracker, pointerId);
                            if (Math.abs(velocityX) > Math.abs(yVelocity)) {
                                horizontalSwipe = true;
                                directionDecided = true;
                                HiyaLog.debug(this, "touch decided on horizontal movement");
                            } else {
                                horizontalSwipe = false;
                                directionDecided = true;
                                HiyaLog.debug(this, "touch decided on vertical movement");
                            }
                        } else {
                            moveCount++;
                        }
                    } else if (horizontalSwipe) {
                        view.setX(motionEvent.getRawX() + touchOffsetX);
                    } else {
                        // Example: start y 400, down at rawY 900 with view y 0 gives offset -900;
                        // a move to rawY 1000 sets y to 500.
                        controller.layoutParams.y = startLayoutY + (int) (motionEvent.getRawY() + touchOffsetY);
                        // The new Y is saved on every move, under the lock-screen or normal key
                        // depending on screenOn.
                        if (!controller.screenOn) {
                            controller.userPrefs.setLockScreenCallerIdY(controller.layoutParams.y);
                        } else {
                            controller.userPrefs.setCallerIdY(controller.layoutParams.y);
                        }
                        controller.updateLayoutParams();
                    }
                    handled = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The tracker is recycled and nulled so the next ACTION_DOWN obtains a fresh
                    // one.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    velocityTracker = null;
                    if (horizontalSwipe) {
                        // Release beyond the speed threshold or past half the screen width flings
                        // the card off the right edge at twice the screen width; the listener then
                        // moves the controller to OFF.
                        if (velocityX > controller.flingThreshold || view.getTranslationX() >
                                controller.getUiManager().getScreenWidth() / 2) {
                            view.animate()
                                    .x(2 * controller.screenWidth)
                                    .alpha(0)
                                    .setDuration(300)
                                    .setListener(animatorListener)
                                    .setInterpolator(new AccelerateInterpolator())
                                    .start();
                        } else if (velocityX < -controller.flingThreshold || view.getTranslationX() <
                                -controller.screenWidth / 2) {
                            view.animate()
                                    .x(-controller.screenWidth)
                                    .alpha(0)
                                    .setDuration(300)
                                    .setListener(animatorListener)
                                    .setInterpolator(new AccelerateInterpolator())
                                    .start();
                        } else {
                            //return to the center
                            view.animate().x(0)
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        }
                    }
                    handled = true;
                    break;
            }

            // Only the down, move, up and cancel actions are consumed; others, such as a second
            // pointer, return false.
            return handled;
        }
    }
}
