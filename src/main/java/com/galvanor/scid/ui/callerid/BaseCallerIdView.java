/*
 * Base for a caller ID overlay that sits in a system-alert window during a phone call and closes
 * itself when the call ends, when it is answered, or when a countdown runs out. attach wires the
 * close button, addListeners registers a call-state listener, and setNumber looks up the caller
 * info that subclasses show in populate. Ringing starts a 30 s countdown, and animateIn starts a
 * 15 s one for outgoing calls. The close button, the back key, the listener and the timer all end
 * in doClose, which cancels the timer, drops focus, unregisters the listener and re-enables any
 * keyguard lock handed in through setKeylock.
 */
package com.galvanor.scid.ui.callerid;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.CallerIdInfo;
import com.galvanor.scid.ui.ScidThemedLinearLayout;
import com.galvanor.util.WPLog;

public abstract class BaseCallerIdView extends ScidThemedLinearLayout
{
    public enum ColorTheme
    {
        LIGHT , DARK
    }


    private static final String TAG = "BaseCallerIdView";

    /**
     * Countdown lengths in milliseconds: 30 000 for incoming and 15 000 for outgoing, each ticking
     * once a second.
     */
    private static final int IN_COMING_ALERT_TIMEOUT = 30 * 1000;
    private static final int OUT_GOING_ALERT_TIMEOUT = 15 * 1000;

    public static final float ALPHA = 1.0f;
    protected Handler mHandler;

    protected PhoneStateListener mListener;
    protected String mNumber;
    protected CallerIdInfo mCallerIdInfo;

    private KeyguardManager.KeyguardLock mKeylock;

    boolean mIsTalking;
    /**
     * Gates safeUpdateViewLayout, so layout updates are skipped until this flag is set.
     */
    public boolean mIsAddedToWindowManager = false;
    public boolean mIsIncoming = false;

    public View mBtnClose;
    private CountDownTimer mCloseAlertTimer;
    private boolean mIsFauxMode;

    public BaseCallerIdView(Context context)
    {
        super(context);
    }

    public BaseCallerIdView(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    private static WindowManager getWindowManager(Context ctx)
    {
        return (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    protected void attach() throws Exception
    {
        mHandler = new Handler();
        mBtnClose = findViewById(R.id.btnClose);
        // The dismiss is tracked before closing, with a label taken from mIsIncoming at the moment
        // of the click.
        mBtnClose.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                trackClose();
                doClose();
            }

            private void trackClose()
            {
                String s = mIsIncoming ? "incoming" : "outgoing";
                scid().im().trackEvent("ui_alert", "dismiss", s);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean eaten = false;
        // Back is consumed and closes the overlay; every other key returns false and so is not
        // handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            doClose();
            eaten = true;
        }
        return eaten;
    }

    public void setNumber(String sNumber, boolean bFauxMode, boolean isIncoming)
    {
        mIsFauxMode = bFauxMode;
        mNumber = sNumber;
        // Caller info is looked up at once, so populate, which reads mCallerIdInfo, only has data
        // after this call.
        mCallerIdInfo = dm().getCallerIdInfo(mNumber, isIncoming);
    }

    protected abstract void callStateIsOffHook();

    protected abstract void populate();

    protected abstract void callStateIsRinging(String number);


    @Override
    protected void addListeners()
    {
        mListener = new PhoneStateListener()
        {
            // Kept per listener, so an IDLE state only closes an outgoing alert once the call has
            // gone off hook, not on an IDLE seen before it connects.
            private boolean mHasBeenOffhook;

            {
                mHasBeenOffhook = false;
            }

            @Override
            public void onCallStateChanged(int state, String incomingNumber)
            {
                WPLog.d(TAG, "onCallStateChanged " + state + "; no is " + incomingNumber);
                switch (state)
                {
                    case TelephonyManager.CALL_STATE_IDLE:
                    {
                        WPLog.d(TAG, "Got call state IDLE");
                        if (mIsIncoming || mHasBeenOffhook)
                            doClose();
                        break;
                    }
                    case TelephonyManager.CALL_STATE_RINGING:
                    {
                        WPLog.d(TAG, "incoming number: " + incomingNumber);
                        mIsIncoming = true;
                        // A ringing state may arrive while a countdown is running, so that one is
                        // cancelled before the 30 s one starts; without it the older timer could
                        // still fire doClose.
                        if (mCloseAlertTimer != null)
                            mCloseAlertTimer.cancel();

                        startCountDownTimer(IN_COMING_ALERT_TIMEOUT);
                        callStateIsRinging(incomingNumber);
                        break;
                    }
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    {
                        mHasBeenOffhook = true;
                        mIsTalking = true;
                        // An incoming call going off hook means it was answered, so the alert
                        // closes; for an outgoing call the subclass decides.
                        if (mIsIncoming)
                        {
                            doClose();
                        }
                        else
                        {
                            callStateIsOffHook();
                        }
                        break;
                    }

                    default:
                        // Any state outside the three known ones closes the overlay, unless it is
                        // in faux mode, once a call is in progress or incoming.
                        if (!mIsFauxMode && (mIsTalking || mIsIncoming)) doClose();
                        break;
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        TelephonyManager tm = dm().getTelephonyManager();
        tm.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void animateIn()
    {
        // Incoming calls get their countdown from the RINGING state instead, so only outgoing
        // calls start one here.
        if (!mIsIncoming)
            startCountDownTimer(OUT_GOING_ALERT_TIMEOUT);
    }

    private void startCountDownTimer(final int timerInMilliSecs)
    {
        // Replaces the reference to any earlier timer without cancelling it; onFinish closes the
        // overlay when the time runs out.
        mCloseAlertTimer = new CountDownTimer(timerInMilliSecs, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Whole seconds left, e.g. 12 500 ms gives "12" (two digits) and 8 000 ms gives
                // "8" (one digit).
                String secsLeft = Long.toString(millisUntilFinished / 1000);
                if (secsLeft.length() > 1)
                {
                    ScidApp.scid().dm().gs(R.string.countdown_prefix_multi_digit);
                }
                else
                    ScidApp.scid().dm().gs(R.string.countdown_prefix_single_digit);
            }

            @Override
            public void onFinish()
            {
                doClose();
            }
        }.start();
    }

    @Override
    protected void removeListeners()
    {
        // The null check and clearing the field make a second call do nothing, since doClose can
        // be reached several times.
        if (mListener != null)
        {
            dm().getTelephonyManager().listen(mListener, PhoneStateListener.LISTEN_NONE);
            mListener = null;
        }
    }

    protected void safeUpdateViewLayout(View toShow, WindowManager.LayoutParams params)
    {
        try
        {
            // Errors from the window manager, such as a view that is no longer attached, are
            // logged and not thrown.
            if (mIsAddedToWindowManager)
            {
                WindowManager wm = getWindowManager();
                wm.updateViewLayout(toShow, params);
            }
        }
        catch (Exception ex)
        {
            WPLog.e(TAG, "Error updating caller id view", ex);
        }
    }

    private WindowManager getWindowManager()
    {
        return getWindowManager(getContext());
    }


    protected boolean shouldHaveFocusableFlag()
    {
        // The window stays focusable on SDK level 8 and lower, or once a call is in progress;
        // otherwise FLAG_NOT_FOCUSABLE is added in layoutAt.
        return Build.VERSION.SDK_INT <= 8 || mIsTalking;
    }

    public WindowManager.LayoutParams layoutAt(float x, float y, float width, float height)
    {
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH

                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED

                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

        if (!shouldHaveFocusableFlag())
        {
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // Sizes and positions are cut to ints; -1 and -2 pass through as MATCH_PARENT and
        // WRAP_CONTENT.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams((int) width, (int) height,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, flags,
                PixelFormat.RGBA_8888);
        lp.x = (int) x;
        lp.y = (int) y;
        lp.alpha = ALPHA;
        // With top-left gravity, x and y are offsets from the screen's top-left corner.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        return lp;
    }

    public WindowManager.LayoutParams getDefaultLayoutParams()
    {
        // Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT) at the top-left
        // corner.
        return layoutAt(0, 0, -1, -2);
    }


    public void setKeylock(KeyguardManager.KeyguardLock keylock)
    {
        mKeylock = keylock;
    }

    public void doClose()
    {
        // the timer only exists once a countdown has been started
        if (mCloseAlertTimer != null)
            mCloseAlertTimer.cancel();
        clearFocus();
        setFocusable(false);
        setFocusableInTouchMode(false);
        removeListeners();
        // The lock is optional; a failure to re-enable it is logged so the rest of closing is not
        // cut short.
        if (mKeylock != null)
        {
            try
            {
                WPLog.d(TAG, "Trying to re-enable keyguard");
                mKeylock.reenableKeyguard();
            }
            catch (Exception ex)
            {
                WPLog.e(TAG, "Error trying to reenable keyguard", ex);
            }
        }
    }
}
