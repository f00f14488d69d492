/*
 * A floating caller-ID window shows a contact header, up to three social updates and the latest
 * call-log entry, and it can be dragged up and down, collapsed and expanded. attach finds the
 * child views and computes the size limits. populate then fills in the content, adds each optional
 * section only while it fits under 70% of the display height, and calls grow. Resizing, moving and
 * fading run as Runnable animations that re-post themselves on mHandler every few milliseconds.
 * grow enlarges the window before animating the inner section, and shrink animates the section
 * before resizing the window. grow and shrink cancel each other, so only one resize animation is
 * live at a time.
 */
package com.galvanor.scid.ui.callerid;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.data.LocationKey;
import com.galvanor.data.Phone;
import com.galvanor.scid.R;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ListingHelper;
import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.social.SocialUpdate;
import com.galvanor.scid.data.social.SocialUpdates;
import com.galvanor.scid.ui.common.ContactHeaderView;
import com.galvanor.scid.ui.common.SocialAlertInfoView;
import com.galvanor.scid.util.AppUtil;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.Iterator;

public class CallerIdView extends BaseCallerIdView {

    private static final String TAG = "CallerIdView";
    private TextView mInfoBarNumber;
    private TextView mInfoBarPhoneType;
    private TextView mTime;
    private ImageView mImgFacebook;
    private ImageView mImgTwitter;
    private ImageView mImgLinkedIn;
    /**
     * Icons whose alpha setInfoAlpha changes together; getInfoImageView adds to this list, so it
     * must be created before any of those calls.
     */
    private ArrayList<ImageView> mInfoImageViews;
    /**
     * Horizontal inset in pixels, converted from X_MARGIN dips; the window width is the display
     * width minus twice this value.
     */
    private float mXMargin;
    private static final int X_MARGIN = 0;
    private View mFooterBar;
    private View mTitleBar;
    private View mCallBar;
    private ContactHeaderView mContactHeader;
    private LinearLayout mItemSetRecents;
    private LinearLayout mSectionMain;
    private TextView mRecentItemType;
    private TextView mRecentItemTime;
    private TextView mRecent;
    /**
     * Current height of the main section. The resize animations change it, and isShrunk compares
     * it exactly against mHeightMin.
     */
    private float mHeight;
    private float mHeightDisplay;
    /**
     * Largest height the grown view may reach, set in attach to 70% of the display height.
     */
    private float mHeightMax;
    /**
     * Collapsed height: the measured title, call bar, contact header and padding, plus the footer
     * when the info bar shows.
     */
    private float mHeightMin;
    /**
     * Target height that populate builds up. It starts at mHeightMin, and each section that
     * showIfFits accepts adds its measured height; grow animates towards it.
     */
    private float mHeightGrown;
    /**
     * Window top in screen pixels. setYTop writes it to user prefs, and moveToY clamps it between
     * mYTopMin and mYTopMax.
     */
    private float mYTop;
    private float mYTopMin;
    private float mYTopMax;
    private float mWidthView;
    private static final int CLOSE_HEADER_PADDING = 12;
    private SocialAlertInfoView mItemSocial1;
    private SocialAlertInfoView mItemSocial2;
    private SocialAlertInfoView mItemSocial3;
    private ScidEntity mScidEntity;
    private LocationKey mLocKey;
    private static final int MIN_TOP = 0;
    /**
     * Read from user prefs in attach and forced true by setNumber in faux mode. When false, grow
     * jumps straight to its end state and resize durations drop to 1 ms.
     */
    private boolean mUseResizeAnimation;
    private boolean useInAnimation;
    /**
     * Delay in milliseconds between frames of every CallerIdAnimation.
     */
    private static final long FRAME_MILLIS = 5;
    private CallerIdAnimation mAnimIn;
    private CallerIdAnimation mAnimOut;
    private ImageButton mGrow;
    /**
     * Set by the first doClose so that later calls do not start a second fade-out.
     */
    boolean mClosing;


    @Override
    public void applyTheme(ColorTheme selectedTheme) {
        // Only DARK changes colours. Any other theme keeps whatever colours the layout defines.
        switch (selectedTheme) {
            case DARK: {

                mInfoBarNumber.setTextColor(getResources().getColor(R.color.light_grey));
                mInfoBarPhoneType.setTextColor(getResources().getColor(R.color.bg_light));

                mCallBar.setBackgroundColor(getResources().getColor(R.color.very_dark_grey));

                mContactHeader.setBackgroundColor(getResources().getColor(R.color.very_dark_grey));
                // The header reads this flag itself; here it is only raised for the dark theme.
                mContactHeader.shouldApplyTheme = true;
                findViewById(R.id.caller_id_top_shadow).setBackgroundResource(R.drawable.shadow_top_bar_dark);
                findViewById(R.id.divider).setBackgroundColor(getResources().getColor(R.color.dark_caller_id_divider));

                mItemSetRecents.setBackgroundColor(getResources().getColor(R.color.very_dark_grey));
                mRecent.setTextColor(getResources().getColor(R.color.bg_light));
                mRecentItemType.setTextColor(getResources().getColor(R.color.bg_light));
                mRecentItemTime.setTextColor(getResources().getColor(R.color.light_grey));

                mFooterBar.setBackgroundColor(getResources().getColor(R.color.very_dark_grey));
                mGrow.setBackgroundColor(getResources().getColor(R.color.very_dark_grey));

                mTime.setTextColor(getResources().getColor(R.color.bg_light));
                findViewById(R.id.infoBarDivider).setBackgroundColor(getResources().getColor(R.color.dark_caller_id_divider));

                findViewById(R.id.lastItemSubtitleSeparator).setBackgroundColor(getResources().getColor(R.color.dark_caller_id_divider));

            }
            break;
            default: {


            }
        }
    }


    @Override
    protected void attach()
            throws Exception {
        // Views are looked up only after the base attach has run, and each later method assumes
        // these fields are non-null.
        super.attach();
        WPLog.d(TAG, "Attach called");

        setFocusable(true);
        setFocusableInTouchMode(true);

        mSectionMain = (LinearLayout) findViewById(R.id.sectionMain);


        // Every grow and shrink animation reads this preference.
        mUseResizeAnimation = dm().userPrefs().shouldAnimateCallerId();

        useInAnimation = false;

        mInfoImageViews = new ArrayList<ImageView>();
        mXMargin = ui().dipsToPx(X_MARGIN);

        mTitleBar = (View) findViewById(R.id.layoutHeader);
        mCallBar = (View) findViewById(R.id.layoutIncomingCall);
        mFooterBar = (View) findViewById(R.id.footerBar);
        mContactHeader = (ContactHeaderView) findViewById(R.id.contact_header);

        mHeightDisplay = ui().displayHeight();
        float mWidthDisplay = ui().displayWidth();
        mWidthView = mWidthDisplay - 2 * mXMargin;
        // Grown height is capped at 70% of the screen. For example, a 1920 px display gives
        // mHeightMax = 1344 px.
        mHeightMax = mHeightDisplay * .70f;

        // This first measurement gives mCurrentWindowHeight a starting value. It is measured again
        // below once the contact header has its content.
        mHeightMin = getMinHeight();

        mHeight = mHeightMin;
        mCurrentWindowHeight = mHeightMin;

        // MIN_TOP is 0 dips, so the window may be dragged up to the top edge of the screen.
        mYTopMin = ui().dipsToPx(MIN_TOP);

        mInfoBarNumber = (TextView) findViewById(R.id.phoneNumber);
        mInfoBarNumber.setTypeface(ui().getLightTypeface(getContext()));

        mInfoBarPhoneType = (TextView) findViewById(R.id.callType);

        // The footer and the expander button share one handler that toggles between grow and
        // shrink. When min and max height are equal there is no room to resize, so the click is
        // ignored.
        OnClickListener growShrinkListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeightMin == mHeightMax) {
                    return;
                }
                // A shrink that is still running counts as collapsed, so a click during it
                // reverses direction and grows.
                if (isShrinking() || isShrunk()) {
                    grow();
                }
                else {
                    shrink();
                }
            }
        };

        mFooterBar.setOnClickListener(growShrinkListener);

        mGrow = (ImageButton) findViewById(R.id.btnGrow);
        mGrow.setOnClickListener(growShrinkListener);

        // These three icons start fully transparent and are registered with mInfoImageViews, so
        // resize animations fade them together.
        mImgFacebook = getInfoImageView(R.id.imgFacebook);
        mImgTwitter = getInfoImageView(R.id.imgTwitter);
        mImgLinkedIn = getInfoImageView(R.id.imgLinkedIn);
        mTime = (TextView) findViewById(R.id.time);
        mTime.setTypeface(ui().getLightTypeface(getContext()));


        TextView mTitle = (TextView) findViewById(R.id.headerTitle);
        mTitle.setTypeface(ui().getLightTypeface(getContext()));

        mItemSocial1 = (SocialAlertInfoView) findViewById(R.id.itemSocial1);
        mItemSocial2 = (SocialAlertInfoView) findViewById(R.id.itemSocial2);
        mItemSocial3 = (SocialAlertInfoView) findViewById(R.id.itemSocial3);

        mItemSetRecents = (LinearLayout) findViewById(R.id.itemSetRecents);

        mRecentItemType = (TextView) findViewById(R.id.lastItemSubtitleType);
        mRecentItemTime = (TextView) findViewById(R.id.lastItemSubtitleTime);
        mRecentItemTime.setTypeface(ui().getLightTypeface(getContext()));

        mRecent = (TextView) findViewById(R.id.itemLastTime);
        mRecent.setTypeface(ui().getLightTypeface(getContext()));

        // The header gets the entity before the second getMinHeight call, because its measured
        // height depends on the content it shows.
        mContactHeader.setInfo(mScidEntity, true);

        mHeightMin = getMinHeight();

        mHeight = mHeightMin;

        // Bottom limit for the top edge, chosen so that a collapsed window cannot be dragged past
        // the bottom of the display.
        mYTopMax = mHeightDisplay - mHeightMin;

        // Initial position comes from the saved preference, not from any earlier drag.
        mYTop = computeYPosn();
        populate();
        requestFocus();
    }

    /**
     * Maps the saved position preference to a top coordinate. For a 1920 px display and mHeight
     * 400, TOP gives 0, BOTTOM gives 1520, and any other value centres the window at 760.
     */
    private float computeYPosn() {

        // get position set in preferences
        int position = dm().userPrefs().getStandardCallerIdPosition();
        // The preference is an ordinal index into SlimCallerIdView.ViewPosition, so it must lie
        // within that enum's range.
        SlimCallerIdView.ViewPosition mCurrentPosn = SlimCallerIdView.ViewPosition.values()[position];

        float yTop;

        if (mCurrentPosn == SlimCallerIdView.ViewPosition.TOP) {
            yTop = 0;

        } else if (mCurrentPosn == SlimCallerIdView.ViewPosition.BOTTOM) {
            yTop = mHeightDisplay - mHeight;
        } else {
            yTop = (mHeightDisplay / 2f) - (mHeight / 2f);
        }

        return yTop;
    }


    /**
     * Measures each fixed part of the collapsed window at the current width and adds
     * CLOSE_HEADER_PADDING dips. The footer counts only when shouldShowInfoBar is true, which
     * makes the result depend on mScidEntity and the social prefs.
     */
    private float getMinHeight() {
        float minHeight = ui().dipsToPx(CLOSE_HEADER_PADDING);
        mTitleBar = (View) findViewById(R.id.layoutHeader);
        mCallBar = (View) findViewById(R.id.layoutIncomingCall);
        mFooterBar = (View) findViewById(R.id.footerBar);
        mContactHeader = (ContactHeaderView) findViewById(R.id.contact_header);

        minHeight += getLayoutHeight(mTitleBar, mWidthView);
        minHeight += getLayoutHeight(mCallBar, mWidthView);
        minHeight += getLayoutHeight(mContactHeader, mWidthView);
        if (shouldShowInfoBar()) {
            minHeight += getLayoutHeight(mFooterBar, mWidthView);
        }
        return minHeight;
    }

    /**
     * Looks up an icon, makes it fully transparent, and adds it to the list that setInfoAlpha
     * fades.
     */
    protected ImageView getInfoImageView(int resId) {
        ImageView iv;
        iv = (ImageView) findViewById(resId);
        iv.setAlpha(0);
        mInfoImageViews.add(iv);
        return iv;
    }

    /**
     * Fades the whole window from alpha 1 to 0 over 250 ms, replacing any fade-out already posted.
     * At the end, clearAnimation hides the overlay.
     */
    private void animateOut() {
        if (mAnimOut != null) {
            mHandler.removeCallbacks(mAnimOut);
            mAnimOut = null;
        }

        mAnimOut = new CallerIdAnimation() {
            private float mAlpha = 1f;

            @Override
            protected void init() {
                mDuration = 250;
            }

            @Override
            protected boolean setNextValues() {
                // Alpha falls linearly with elapsed time; at 125 ms of 250, mPercent is 0.5, so
                // alpha is 0.5.
                mAlpha = 1f - (float) mPercent;
                boolean bDone = false;
                if (mAlpha <= 0) {
                    bDone = true;
                    mAlpha = 0f;
                }
                return bDone;
            }

            @Override
            protected void postLayout(WindowManager.LayoutParams params) {
                params.alpha = mAlpha;
            }

            @Override
            protected void clearAnimation() {
                mAnimOut = null;
                // Hiding happens only after the last frame has set alpha to 0.
                ui().hideInCallOverlay(CallerIdView.this, true);
            }
        };
        WPLog.d(TAG, "posting anim out");

        mHandler.postDelayed(mAnimOut, 0);

    }

    @Override
    public void animateIn() {
        super.animateIn();
        cancelAnimateIn();

        mAnimIn = new CallerIdAnimation() {
            private float mAlpha = 0f;

            protected void init() {
                mDuration = 250.0;
            }

            @Override
            protected boolean setNextValues() {
                mAlpha = (float) mPercent;
                boolean bDone = false;
                if (mAlpha >= 1.0f) {
                    mAlpha = 1.0f;
                    bDone = true;
                }
                return bDone;
            }

            @Override
            protected void postLayout(WindowManager.LayoutParams params) {
                params.alpha = mAlpha;
            }

            @Override
            protected void clearAnimation() {
                mAnimIn = null;
            }
        };

        // Without the fade, the window is laid out once at full opacity, and no frame callbacks
        // are posted.
        if ((mUseResizeAnimation) && (useInAnimation)) {
            WPLog.d(TAG, "about to post animate in");
            mHandler.postDelayed(mAnimIn, 0);
        } else {
            WPLog.d(TAG, "skipping animate in");
            WindowManager.LayoutParams params = layoutAt(mXMargin, getYTop(), mWidthView, mCurrentWindowHeight);
            safeUpdateViewLayout(CallerIdView.this, params);
        }

        populate();
    }


    /**
     * Moves the window top from its current value to y over 250 ms, with a deceleration curve. It
     * cancels any move already in progress, including the one a drag start cancels.
     */
    public void animateToY(final float y) {
        cancelAnimateToY();

        mAnimMove = new CallerIdAnimation() {

            private final float _yStart = getYTop();
            private final float _yEnd = y;
            private float _yNew = 0f;

            @Override
            protected boolean setNextValues() {

                double dPercentToGo = 1.0 - mPercent; // percent as a value from 0-1
                boolean bDone = false;

                if (dPercentToGo <= 0.0) {
                    bDone = true;
                    _yNew = _yEnd;
                } else {
                    // Quadratic ease-out. For example, with start 100, end 300 and mPercent 0.5,
                    // the remaining fraction is 0.5 and the new top is 300 − 200 × 0.25 = 250. The
                    // result is truncated to whole pixels.
                    _yNew = (int) (_yEnd - ((_yEnd - _yStart) * dPercentToGo * dPercentToGo));
                }
                return bDone;
            }

            @Override
            protected void postLayout(WindowManager.LayoutParams params) {
            }

            @Override
            protected void applyValues() {
                // Position changes go through moveToY, so animated moves obey the same clamping
                // and preference saving as drags.
                moveToY(_yNew);
            }

            protected void init() {
                mDuration = 250.0;
            }

            @Override
            protected void clearAnimation() {
                mAnimMove = null;
            }

        };
        WPLog.d(TAG, "about to post move");
        mHandler.postDelayed(mAnimMove, 0);

    }

    /**
     * Returns the height the view wants at a fixed width: the width is exact and the height
     * unconstrained, so wrapped text and children are counted.
     */
    protected float getLayoutHeight(View view, float width) {
        view.measure(MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Shows the footer only when some section may appear, and picks the phone-type label for the
     * caller's number. Its text replaces the incoming or outgoing label set by setNumber.
     */
    protected void populateInfoBar() {
        ui().setVis(mFooterBar, shouldShowInfoBar());

        int cRecent;
        if (mCallerIdInfo.logHistory != null) {
            cRecent = mCallerIdInfo.logHistory.items.size();
        } else {
            cRecent = 0;
        }

        // Two cases
        // set txt with last activity if exists
        if (cRecent > 0) {
            String numberForCompare = DataManager.canonPhone(mNumber);
            // Every log item whose canonical number is contained in the caller's canonical number
            // sets the label, so the last matching item in the list wins.
            for (Iterator<LogItem> it = mCallerIdInfo.logHistory.items.iterator(); it.hasNext();) {
                LogItem item = it.next();
                if (numberForCompare.contains(DataManager.canonPhone(item.phoneNumber))) {
                    mInfoBarPhoneType.setText(item.getLogPhoneType().toUpperCase());
                }
            }

        } else {
            // or if first time caller get best phone type from entity info
            if (mScidEntity != null &&
                    mScidEntity.scidListing != null &&
                    mScidEntity.scidListing.phones != null &&
                    mScidEntity.scidListing.phones.size() > 0) {

                String numberForCompare = DataManager.canonPhone(mNumber);

                // Without call history, the first listing phone contained in the caller's number
                // supplies the label, and the loop stops there.
                for (Phone phone : mScidEntity.scidListing.phones) {

                    if (numberForCompare.contains(phone.phoneNumber)) {
                        mInfoBarPhoneType.setText(ListingHelper.getBestPhoneTypeForCallerID(phone));
                        break;
                    }
                }

            }
        }

        if (shouldShowInfoBar()) {
            ui().setVis(mTime, shouldShowTime());
            if (shouldShowTime()) {
            }
            ui().setVis(mImgFacebook, shouldShowFacebook());
            ui().setVis(mImgTwitter, shouldShowTwitter());
            ui().setVis(mImgLinkedIn, shouldShowLinkedIn());
        } else {
            // When the footer is hidden, the bottom drag limit is recomputed from the current
            // window height instead of from mHeightMin.
            mYTopMax = mHeightDisplay - mCurrentWindowHeight;
        }
    }

    /**
     * True when at least one of the three social sections or the recent-activity section may be
     * shown.
     */
    private boolean shouldShowInfoBar() {
        return (shouldShowFacebook() || shouldShowLinkedIn()
                || shouldShowTwitter() || shouldShowRecentActivity());
    }

    @Override
    public void setNumber(String sNumber, boolean bFauxMode, boolean isIncoming) {
        super.setNumber(sNumber, bFauxMode, isIncoming);

        // Faux mode always animates the resize, whatever the user preference says.
        if (bFauxMode) {
            // always grow if false call
            mUseResizeAnimation = true;
        }
        if (mInfoBarNumber != null) {
            if (!TextUtils.isEmpty(mNumber)) {
                mInfoBarNumber.setText(ui().formatPhone(mNumber));
            }
        }

        if (mInfoBarPhoneType == null) {
            return;
        }
        if (isIncoming) {
            mInfoBarPhoneType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.micro_ic_incoming, 0, 0, 0);
            mInfoBarPhoneType.setText(dm().gs(R.string.incoming));

        } else {
            mInfoBarPhoneType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.micro_ic_outgoing, 0, 0, 0);
            mInfoBarPhoneType.setText(dm().gs(R.string.outgoing));
        }
    }

    @Override
    protected void populate() {

        WPLog.d(TAG, "Populate called");
        if ((mInfoBarNumber == null) || (isShrinking())) {
            return;
        }
        if (mCallerIdInfo == null) {
            return;
        }
        // The entity is rebuilt on every populate, so the shouldShow checks below see the latest
        // data.
        mScidEntity = mCallerIdInfo.toEntity();
        mInfoBarNumber.setText(mScidEntity.getBestFormattedNumber());
        LocationKey locKey = mScidEntity.getLocationKey();
        if (!ContactHelper.LocationKeyWrapper.isSameLocation(locKey, mLocKey)) {
            mLocKey = locKey;
        }

        populateInfoBar();
        mContactHeader.setNumber(mScidEntity.getBestFormattedNumber());
        mContactHeader.setInfo(mScidEntity, true);

        // Height is measured again because populateInfoBar may have shown or hidden the footer.
        // mHeightGrown restarts at this base before sections are added back.
        mHeightMin = getMinHeight();
        mHeightGrown = mHeightMin;

        SocialUpdates allUpdates = new SocialUpdates();
        mScidEntity.getSocialUpdates(allUpdates);

        int fbFirstUpdateIndex = -1;
        int lnFirstUpdateIndex = -1;
        int twFirstUpdateIndex = -1;

        // Records the first update index for each provider the user has connected. The else-if
        // chain lets one update match only one provider, and the scan stops once all three are
        // found.
        for (int i = 0; i < allUpdates.size(); i++) {

            SocialUpdate update = allUpdates.get(i);

            if (fbFirstUpdateIndex == -1 && dm().userPrefs().hasFacebook() &&
                    update.mProvider == DataManager.SocialAccountProvider.Facebook) {
                fbFirstUpdateIndex = i;
            } else if (lnFirstUpdateIndex == -1 && dm().userPrefs().hasLinkedIn() &&
                    update.mProvider == DataManager.SocialAccountProvider.LinkedIn) {
                lnFirstUpdateIndex = i;
            } else if (twFirstUpdateIndex == -1 && dm().userPrefs().hasTwitter() &&
                    update.mProvider == DataManager.SocialAccountProvider.Twitter) {
                twFirstUpdateIndex = i;
            }
            if ((fbFirstUpdateIndex != -1) && (lnFirstUpdateIndex != -1) && (twFirstUpdateIndex != -1)) {
                break;
            }

        }


        boolean hasDataAndSpaceToGrow;
        // Each section needs space left, its show flag and an update for its provider. If any
        // check fails, the section is hidden and its height is not added.
        hasDataAndSpaceToGrow = (hasMoreSpace() && shouldShowFacebook());
        if (hasDataAndSpaceToGrow) {

            if (fbFirstUpdateIndex != -1) {
                SocialUpdate fbUpdate = allUpdates.get(fbFirstUpdateIndex);
                setItemStrings(mItemSocial1, fbUpdate);
                hasDataAndSpaceToGrow = showIfFits(mItemSocial1);

            } else {
                hasDataAndSpaceToGrow = false;
            }
        }
        ui().setVis(mItemSocial1, hasDataAndSpaceToGrow);
        if (hasDataAndSpaceToGrow) {
        }

        hasDataAndSpaceToGrow = (hasMoreSpace() && shouldShowTwitter());
        if (hasDataAndSpaceToGrow) {
            if (twFirstUpdateIndex != -1) {
                SocialUpdate twUpdate = allUpdates.get(twFirstUpdateIndex);
                setItemStrings(mItemSocial2, twUpdate);
                hasDataAndSpaceToGrow = showIfFits(mItemSocial2);
            } else {
                hasDataAndSpaceToGrow = false;
            }
        }
        ui().setVis(mItemSocial2, hasDataAndSpaceToGrow);
        if (hasDataAndSpaceToGrow) {
        }

        hasDataAndSpaceToGrow = (hasMoreSpace() && shouldShowLinkedIn());
        if (hasDataAndSpaceToGrow) {
            if (lnFirstUpdateIndex != -1) {
                SocialUpdate lnUpdate = allUpdates.get(lnFirstUpdateIndex);
                setItemStrings(mItemSocial3, lnUpdate);
                hasDataAndSpaceToGrow = showIfFits(mItemSocial3);
            } else {
                hasDataAndSpaceToGrow = false;
            }
        }
        ui().setVis(mItemSocial3, hasDataAndSpaceToGrow);
        if (hasDataAndSpaceToGrow) {
        }


        int cRecent;
        if (mCallerIdInfo.logHistory != null) {
            cRecent = mCallerIdInfo.logHistory.items.size();
        } else {
            cRecent = 0;
        }

        // Recent activity follows the same fit rule, but it also appears with no history, showing
        // the first-time-caller text instead of the latest log entry.
        hasDataAndSpaceToGrow = (hasMoreSpace() && shouldShowRecentActivity());

        // recent activity
        if (hasDataAndSpaceToGrow) {
            if (cRecent >= 1) {
                // Item 0 of the history is taken as the latest entry.
                LogItem item = mCallerIdInfo.logHistory.items.get(0);
                mRecentItemTime.setText(AppUtil.getSCIDFormattedDate(getContext(), item.utc(), false, false).toUpperCase());
                mRecentItemType.setText(item.getLogPhoneType().toUpperCase());
                mRecentItemType.setCompoundDrawablesWithIntrinsicBounds(item.getIconResourceId(), 0, 0, 0);
            } else {
                // Hides the separator before the subtitle because no call type is shown for a
                // first-time caller.
                findViewById(R.id.lastItemSubtitleSeparator).setVisibility(View.GONE);
                mRecentItemTime.setText(R.string.first_time_caller);
            }
            hasDataAndSpaceToGrow = showIfFits(mItemSetRecents);
        }
        ui().setVis(mItemSetRecents, hasDataAndSpaceToGrow);

        // A grow already in flight is dropped without a window sync, so the new grow starts from
        // the current mHeight towards the new mHeightGrown.
        cancelGrowing(false);
        grow();
    }

    private void setItemStrings(SocialAlertInfoView item, SocialUpdate update) {
        if (update != null) {
            item.setUpdate(update);
        } else {
            WPLog.e(TAG, "Expected social updates for this type");
        }
    }

    /**
     * Measures the item at the window width and accepts it only if it is strictly shorter than the
     * space left. An accepted item's height is added to mHeightGrown, which shrinks the space for
     * later items.
     */
    protected boolean showIfFits(View item) {
        float height = getLayoutHeight(item, mWidthView);
        boolean fits = height < spaceRemaining();
        if (fits) {
            mHeightGrown += height;
        }
        return fits;
    }

    private boolean hasMoreSpace() {
        return spaceRemaining() > 0;
    }

    private float spaceRemaining() {
        // Space left under the 70% cap. For example, with mHeightMax 1344 and mHeightGrown 1300
        // there are 44 px left, so a 60 px item is rejected.
        return mHeightMax - mHeightGrown;
    }

    private boolean isShrinking() {
        return mAnimShrink != null;
    }

    private boolean isGrowing() {
        return mAnimGrow != null;
    }

    @Override
    protected boolean shouldHaveFocusableFlag() {
        boolean result = super.shouldHaveFocusableFlag();
        if (! result) {
            result = (! isShrunk());
        }
        return result;
    }

    private boolean isShrunk() {
        return (mHeight == mHeightMin);
    }


    /**
     * Clamps y to the allowed range and moves the window there at the current height. The top is
     * also saved to prefs, so each drag frame writes a preference.
     */
    private void moveToY(float y) {
        if (y < mYTopMin) {
            y = mYTopMin;
        }
        if (y > mYTopMax) {
            y = mYTopMax;
        }
        WindowManager.LayoutParams params = layoutAt(mXMargin, y, mWidthView, getCurrentHeight());
        mCurrentWindowHeight = getCurrentHeight();
        setYTop(y);

        safeUpdateViewLayout(CallerIdView.this, params);
    }

    private boolean mDragging;

    private void setDragging(boolean b) {
        mDragging = b;
    }

    private float mYLast;
    private float mLastDelta;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw screen coordinates are used because the window itself moves; coordinates relative to
        // the view would shift under the finger as it moves.
        float yNow = event.getRawY();

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // The step since the last event is kept so that ACTION_UP can judge how fast the
                // last movement was.
                mLastDelta = yNow - mYLast;

                if (mDragging) {
                    moveToY(getYTop() + mLastDelta);
                }
                mYLast = yNow;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (mDragging) {
                    moveToY(getYTop() + yNow - mYLast);
                    mYLast = yNow;
                    setDragging(false);
                    int delta = 10;
                    // If the last step was longer than 10 dips, the window keeps moving by that
                    // same step with the eased animation, giving a short fling.
                    if (Math.abs(mLastDelta) > scid().ui().dipsToPx(delta)) {
                        animateToY(getYTop() + (int) (mLastDelta));
                    }
                }
                break;
            }

            case MotionEvent.ACTION_OUTSIDE: {
                // A touch outside the window collapses it.
                shrink();
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                setDragging(false);
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any fling and starts dragging from the current point.
                cancelAnimateToY();
                setDragging(true);
                mLastDelta = 0;
                mYLast = yNow;
                break;
            }
            default: {
            }

        }
        // Only records the gesture; the base class still decides what to return.
        return super.onTouchEvent(event);
    }

    protected float getYTop() {
        return mYTop;
    }

    protected void setYTop(float y) {
        mYTop = y;
        scid().dm().userPrefs().setCallerIdTopY((int) y);
    }

    public float getCurrentHeight() {
        return mHeight;
    }

    @Override
    public void doClose() {
        // Runs once: stops every running animation so none can resize or move the window during
        // the fade-out.
        if (!mClosing) {
            super.doClose();
            stopAnimations();
            mClosing = true;
            animateOut();
        }
    }


    @Override
    protected void callStateIsRinging(String incomingNumber) {
        mInfoBarNumber.setText(ui().formatPhone(incomingNumber));
        mInfoBarPhoneType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.micro_ic_incoming, 0, 0, 0);
    }

    @Override
    protected void callStateIsOffHook() {
        // Relayouts the window at the current height when the call is answered, unless a grow is
        // running.
        syncHeight();
    }

    /**
     * Last height sent to the window by syncHeight, used to skip relayouts that would change
     * nothing.
     */
    private float _heightLastSync = 0;
    /**
     * Window height most recently applied. The fade and move animations relayout with it, so it
     * must follow every resize.
     */
    private float mCurrentWindowHeight = 0f;


    private void cancelAnimateToY() {
        if (mAnimMove != null) {
            mHandler.removeCallbacks(mAnimMove);
            mAnimMove = null;
        }
    }

    private void cancelAnimateIn() {
        if (mAnimIn != null) {
            mHandler.removeCallbacks(mAnimIn);
            mAnimIn = null;
        }
    }

    private void stopAnimations() {
        cancelAnimateToY();
        cancelAnimateIn();
        cancelShrinking();
        // Passing true syncs the window to the height where the cancelled grow stopped.
        cancelGrowing(true);
    }

    private void cancelShrinking() {
        if (mAnimShrink != null) {
            mHandler.removeCallbacks(mAnimShrink);
            // A shrink cut short leaves the window taller than the section, so the window is
            // synced to the current mHeight.
            mAnimShrink = null;
            syncHeight();
        }
    }

    private void cancelGrowing(boolean bSyncHeight) {
        if (mAnimGrow != null) {
            mHandler.removeCallbacks(mAnimGrow);
            mAnimGrow = null;
            if (bSyncHeight) {
                syncHeight();
            }
        }
    }


    private void syncHeight() {
        if (!isGrowing()) {
            syncHeight(getCurrentHeight());
        } else {
            WPLog.d(TAG, "Already growing so not syncing window");
        }
    }

    private void syncHeight(float heightNew) {
        // Skips a relayout when the height matches the last sync, except when collapsed, so a
        // collapsed window is always laid out again.
        if (heightNew != _heightLastSync || isShrunk()) {
            WindowManager.LayoutParams params = layoutAt(mXMargin, getYTop(), mWidthView, heightNew);
            mCurrentWindowHeight = heightNew;
            safeUpdateViewLayout(CallerIdView.this, params);
            _heightLastSync = heightNew;
        }
    }

    private void setMainHeight(float height) {
        ViewGroup.LayoutParams params = mSectionMain.getLayoutParams();
        params.height = (int) height;
        mSectionMain.setLayoutParams(params);
    }

    /**
     * Expands to mHeightGrown. The window is resized to the target first so that the growing
     * section is never clipped, and then the section height is animated, or set at once when
     * resize animation is off.
     */
    private void grow() {
        cancelShrinking();

        if (!isGrowing()) {
            /* initialize to current */
            setMainHeight(mHeight);
            // The window takes its full grown height before any frame runs; only mSectionMain
            // changes during the animation.
            syncHeight(mHeightGrown);

            if (mHeight != mHeightGrown) {
                mAnimGrow = new ResizeAnimation() {
                    @Override
                    protected void clearAnimation() {
                        mAnimGrow = null;
                    }

                    @Override
                    ControlSettings getEndSettings() {
                        return new ControlSettings(mHeightGrown, 0, 0);
                    }
                };
                if (!mUseResizeAnimation) {
                    WPLog.d(TAG, "skipping grow");
                    // Without animation, the end state is applied directly: icons hidden, arrow at
                    // 0 degrees, and the window laid out at mHeight, which now equals
                    // mHeightGrown.
                    mHeight = mHeightGrown; /* skip to last */
                    setMainHeight(mHeightGrown);
                    setInfoAlpha(0);
                    setExpanderRotation(0);
                    WindowManager.LayoutParams params = getDefaultLayoutParams();
                    safeUpdateViewLayout(CallerIdView.this, params);
                }
                else {
                    WPLog.d(TAG, "posting grow");
                    mHandler.postDelayed(mAnimGrow, 0);
                }
            }
        }
    }


    /**
     * Animates the main section height, the icon alpha and the arrow rotation together, from their
     * current values to the settings a subclass supplies. Window bounds are not touched.
     */
    private abstract class ResizeAnimation extends CallerIdAnimation {

        private float mAlpha;
        private float mRotation;
        private ControlSettings mSettingsStart;
        private ControlSettings mSettingsEnd;

        @Override
        protected void init() {
            // init runs from the base constructor before any subclass field initializers, which is
            // why these fields have none and are only assigned here.
            mSettingsStart = new ControlSettings(mHeight, mRotationForExpander, mAlphaForInfo);
            mSettingsEnd = getEndSettings();
            // duration grows with the distance to resize, capped at 500ms
            mDuration = Math.max(1, Math.min(500, (Math.abs(mSettingsEnd.height - mSettingsStart.height) * 2)));
            if (!mUseResizeAnimation) {
                mDuration = 1;
            }
        }

        abstract ControlSettings getEndSettings();

        @Override
        protected boolean setNextValues() {
            boolean bDone;
            if (mPercent >= 1.0) {
                bDone = true;
                mHeight = mSettingsEnd.height;
                mAlpha = mSettingsEnd.iconAlpha;
                mRotation = mSettingsEnd.arrowRotation;

            } else {
                bDone = false;
                // Linear blend. For example, at 40% from 300 to 700, the height is 300 + 400 × 0.4
                // = 460.
                mHeight = interpolate(mSettingsStart.height, mSettingsEnd.height, (float) mPercent);
                mAlpha = interpolate(mSettingsStart.iconAlpha, mSettingsEnd.iconAlpha, (float) mPercent);
                mRotation = interpolate(mSettingsStart.arrowRotation, mSettingsEnd.arrowRotation, (float) mPercent);
            }
            return bDone;
        }

        protected float interpolate(float fFrom, float fTo, float fPercent) {
            return fFrom + ((fTo - fFrom) * fPercent);
        }

        @Override
        protected void postLayout(WindowManager.LayoutParams params) {
        }


        @Override
        protected void applyValues() {
            // Overrides the base frame step, so resize frames change only the section and the
            // icons, never the window layout.
            setMainHeight(mHeight);
            setInfoAlpha(mAlpha);
            setExpanderRotation(mRotation);
        }

    }

    /**
     * Immutable snapshot of a resize state: section height, expander arrow angle and icon alpha.
     */
    protected static class ControlSettings {
        public final float height;
        public final float arrowRotation;
        public final float iconAlpha;

        public ControlSettings(float h, float rot, float alpha) {
            height = h;
            arrowRotation = rot;
            iconAlpha = alpha;
        }
    }


    /**
     * Running animations, or null when idle; isGrowing and isShrinking test these fields.
     */
    private CallerIdAnimation mAnimGrow;
    private CallerIdAnimation mAnimShrink;
    private CallerIdAnimation mAnimMove;

    /**
     * Last icon alpha and arrow angle applied. A new resize starts from these, so a reversal
     * mid-animation begins where the previous one stopped.
     */
    private float mAlphaForInfo;
    private float mRotationForExpander;

    /**
     * Time-based animation step. Each run computes mPercent as elapsed time over mDuration, lets
     * the subclass set its values, applies them, and then either re-posts itself after
     * FRAME_MILLIS or calls clearAnimation.
     */
    protected abstract class CallerIdAnimation implements Runnable {

        private final long mMillisStart;
        protected double mDuration;
        protected double mPercent;

        protected abstract void init();

        protected abstract boolean setNextValues();

        protected abstract void postLayout(WindowManager.LayoutParams params);

        protected abstract void clearAnimation();

        protected CallerIdAnimation() {
            mPercent = 0.0;
            mDuration = 250.0;
            // The start time is fixed when the animation is built, so a delay before the first
            // post counts as elapsed time.
            mMillisStart = System.currentTimeMillis();
            init();
        }

        @Override
        public void run() {
            long millisNow = System.currentTimeMillis();
            // mPercent can go above 1 when a frame runs late; each setNextValues treats that as
            // finished.
            mPercent = ((millisNow - mMillisStart) / mDuration);

            boolean bDone = setNextValues();
            applyValues();

            if (!bDone) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            } else {
                clearAnimation();
            }
        }

        /**
         * Default frame: relays the window at the current top and window height, letting
         * postLayout adjust the params (for example alpha) first.
         */
        protected void applyValues() {

            WindowManager.LayoutParams params =
                    layoutAt(mXMargin, getYTop(), mWidthView, mCurrentWindowHeight);
            postLayout(params);
            safeUpdateViewLayout(CallerIdView.this, params);

        }

    }


    /**
     * Collapses to mHeightMin, with the arrow turning to 180 degrees and the icons fading to full
     * opacity. The window is resized only in clearAnimation, after the section has finished
     * shrinking.
     */
    private void shrink() {
        cancelGrowing(true);
        // Does nothing if a shrink is running or the view is already at or below the collapsed
        // height.
        if (!isShrinking() && !(getCurrentHeight() <= mHeightMin)) {

            setMainHeight(mHeight);

            mAnimShrink = new ResizeAnimation() {

                @Override
                ControlSettings getEndSettings() {
                    return new ControlSettings(mHeightMin, 180, 1.0f);
                }

                @Override
                protected void clearAnimation() {
                    mAnimShrink = null;
                    syncHeight();
                }
            };
            WPLog.d(TAG, "about to post shrink");
            mHandler.postDelayed(mAnimShrink, 0);

        }
    }

    private void setInfoAlpha(float alpha) {
        mAlphaForInfo = alpha;
        // Converts 0..1 to the 0..255 pixel alpha; 0.5 gives 127 after truncation.
        int alphaPixel = (int) (255 * alpha);
        for (ImageView iv : mInfoImageViews) {
            iv.setAlpha(alphaPixel);
        }
    }


    /**
     * Each social section needs data on the entity, the user's show preference and a connected
     * account; all three are false while mScidEntity is null.
     */
    public boolean shouldShowFacebook() {
        return mScidEntity != null
                && mScidEntity.hasFacebook()
                && dm().userPrefs().shouldShowFacebook()
                && dm().userPrefs().hasFacebook();
    }

    public boolean shouldShowLinkedIn() {
        return mScidEntity != null
                && mScidEntity.hasLinkedIn()
                && dm().userPrefs().shouldShowLinkedIn()
                && dm().userPrefs().hasLinkedIn();
    }

    public boolean shouldShowTwitter() {
        return mScidEntity != null
                && mScidEntity.hasTwitter()
                && dm().userPrefs().shouldShowTwitter()
                && dm().userPrefs().hasTwitter();
    }

    public boolean shouldShowRecentActivity() {
        return dm().userPrefs().shouldShowRecentActivity();
    }



    public boolean shouldShowTime() {
        // Always false, so the time text is always hidden.
        return false;
    }

    /**
     * Rotates the expander image about the button's centre using its image matrix. The angle is
     * stored so that the next resize can start from it.
     */
    private void setExpanderRotation(float rot) {
        mRotationForExpander = rot;
        Matrix mat = mGrow.getImageMatrix();
        mat.setRotate(rot, mGrow.getWidth() / 2, mGrow.getHeight() / 2);
        mGrow.setScaleType(ImageView.ScaleType.MATRIX);
        mGrow.setImageMatrix(mat);
    }

    @Override
    public WindowManager.LayoutParams getDefaultLayoutParams() {
        // Uses the current top and mHeight, and records that height as the window height, so later
        // relayouts keep the same size.
        WindowManager.LayoutParams layoutParams = layoutAt(mXMargin, getYTop(), mWidthView, getCurrentHeight());
        mCurrentWindowHeight = getCurrentHeight();
        return layoutParams;
    }

    public CallerIdView(Context context) {
        super(context);
    }

    public CallerIdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
