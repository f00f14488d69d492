/*
 * Slim caller ID overlay: a full-width strip whose vertical place (top, middle or bottom) comes
 * from a user preference. attach measures the strip at display width to learn its height, works
 * out the y offset from that height, and fills the contact header from the caller info.
 * getDefaultLayoutParams then places the window at that offset. doClose is guarded so closing runs
 * only once before the overlay is hidden.
 */
package com.galvanor.scid.ui.callerid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.galvanor.scid.R;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.ui.common.SlimAlertInfoView;

public class SlimCallerIdView extends BaseCallerIdView
{
    public enum ViewPosition {TOP, MIDDLE, BOTTOM}

    private float mYaxis;
    private float mHeight;
    private float mHeightDisplay;
    private float mWidthDisplay;
    private ScidEntity mScidEntity;
    private boolean mClosing;
    private SlimAlertInfoView mContactHeader;

    public SlimCallerIdView(Context context)
    {
        super(context);
    }

    public SlimCallerIdView(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    @Override
    protected void attach() throws Exception
    {
        super.attach();

        setFocusable(true);
        setFocusableInTouchMode(true);

        // The display size must be read before measuring, since both the height and the y offset
        // depend on it.
        mHeightDisplay = ui().displayHeight();
        mWidthDisplay = ui().displayWidth();
        mContactHeader = (SlimAlertInfoView) findViewById(R.id.contact_header);
        mContactHeader.setNumber(ui().formatPhone(mNumber));
        // The height must be known before computeYPosn, which subtracts it for the bottom and
        // middle positions.
        mHeight = getLayoutHeight(this, mWidthDisplay);
        mYaxis = computeYPosn();
        populate();
    }

    protected float getLayoutHeight(View view, float width)
    {
        // Exact width with unspecified height gives the view's natural height when it is laid out
        // at that width.
        int measureSpecW = View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY);
        int measureSpecH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpecW, measureSpecH);
        return view.getMeasuredHeight();
    }

    @Override
    public void doClose()
    {
        // The timer, the listener, the close button and the back key can all call this, so the
        // flag keeps the base teardown and the overlay hiding to a single run.
        if (!mClosing)
        {
            super.doClose();
            mClosing = true;
            ui().hideInCallOverlay(this, true);
        }
    }

    private float computeYPosn()
    {
        int position = dm().userPrefs().getStandardCallerIdPosition();
        // The stored int indexes the enum, so a value outside 0 to 2 throws.
        ViewPosition mCurrentPosn = ViewPosition.values()[position];
        if (mCurrentPosn == ViewPosition.TOP)
            return 0;
        else if (mCurrentPosn == ViewPosition.BOTTOM)
            return mHeightDisplay - mHeight;
        else
            return (mHeightDisplay / 2) - (mHeight / 2);
    }

    @Override
    public WindowManager.LayoutParams getDefaultLayoutParams()
    {
        return layoutAt(0, getYTop(), mWidthDisplay, -2);
    }


    @Override
    public void setNumber(String sNumber, boolean bFauxMode, boolean isIncoming)
    {
        // mContactHeader is only assigned in attach, so this needs attach to have run first.
        mContactHeader.setNumber(sNumber);
        super.setNumber(sNumber, bFauxMode, isIncoming);
    }

    private float getYTop()
    {
        return mYaxis;
    }

    @Override
    protected void populate()
    {
        if (mCallerIdInfo != null)
        {
            mScidEntity = mCallerIdInfo.toEntity();
            mContactHeader.setInfo(mScidEntity.toSlimEntity(), true);
        }

    }

    @Override
    protected void callStateIsOffHook()
    {
        // nothing right now
    }

    @Override
    protected void callStateIsRinging(String incomingNumber)
    {
        // Only when no caller entity was found does the header fall back to the formatted ringing
        // number.
        if (mScidEntity == null ) {
            mContactHeader.setNumber(ui().formatPhone(incomingNumber));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void applyTheme(ColorTheme selectedTheme)
    {
        switch (selectedTheme)
        {
            // Only DARK changes anything; LIGHT keeps the layout's own look.
            case DARK:
                findViewById(R.id.body).setBackgroundResource(R.drawable.round_corners_bg_dark);
                mContactHeader.shouldApplyTheme = true;
                break;
            default:
                break;
        }
    }
}
