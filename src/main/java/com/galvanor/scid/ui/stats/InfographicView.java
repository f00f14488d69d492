/*
 * Base for shareable infographic views. It holds a title and share-text resource pair, an
 * analytics tag, and a share body formatted in each constructor. share lays the view out at the
 * share width with the share footer shown, passes it to the UI manager with a subject built from
 * getShareText, tracks the tag if one is set, then hides the footer and requests a new layout.
 * setTitleResources needs findViews to have set titleText first.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.UiManager;

abstract public class InfographicView extends InfographicBaseView {
    private String analyticsTag = null;
    private int shareTextRes;
    /**
     * Formatted once from the short URL string and sent as the body of every share.
     */
    private String bodyText;
    /** The share body the views append to their own message. */
    protected String mSharingMsg;
    private TextView titleText;
    private int titleRes;

    public InfographicView(Context context) {
        super(context);
        bodyText = getDataManager().formatString(R.string.infog_body_format,
                new Object[]{getDataManager().getString(R.string.scid_free_short_url)});
        mSharingMsg = bodyText;
    }

    public InfographicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bodyText = getDataManager().formatString(R.string.infog_body_format,
                new Object[]{getDataManager().getString(R.string.scid_free_short_url)});
        mSharingMsg = bodyText;
    }

    public InfographicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bodyText = getDataManager().formatString(R.string.infog_body_format,
                new Object[]{getDataManager().getString(R.string.scid_free_short_url)});
        mSharingMsg = bodyText;
    }

    /**
     * The title is shown upper-cased. The sharing resource is read only later, by getShareText.
     */
    protected final void setTitleResources(int titleRes, int shareTextRes) {
        this.titleRes = titleRes;
        this.shareTextRes = shareTextRes;
        titleText.setText(getDataManager().getString(this.titleRes).toUpperCase());
    }

    @Override
    protected void findViews() {
        titleText = (TextView) findViewById(R.id.txtTitle);
    }

    protected final void setAnalyticsTag(String analyticsTag) {
        this.analyticsTag = analyticsTag;
    }

    /**
     * Measuring at the exact share width with an unspecified height, then laying out from the
     * origin, renders the view at share size with the footer visible. requestLayout at the end
     * lets the normal layout pass size it again for the screen.
     */
    public final void share() {
        View footerView = findViewById(R.id.shareFooter);
        if (footerView != null) {
            getUiManager();
            UiManager.setVisible(footerView, true);
        }

        int specSize = getUiManager().getShareWidth();
        this.measure(MeasureSpec.makeMeasureSpec(specSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        getUiManager().shareView(getDataManager().formatString(R.string.check_out_format, new Object[]{getShareText()}), bodyText, this);

        // A null or empty tag skips share tracking.
        if (!TextUtils.isEmpty(analyticsTag)) {
            getApp().getShareTracker().trackShare(analyticsTag);
        }

        footerView = this.findViewById(R.id.shareFooter);
        if (footerView != null) {
            getUiManager();
            UiManager.setVisible(footerView, false);
        }

        requestLayout();
    }

    /**
     * Subclasses can override this to add context, as IdiotPieView does with a display name.
     */
    protected String getShareText() {
        return getDataManager().getString(shareTextRes);
    }

    /** Views that inflate their merge layout here instead of in inflateLayout. */
    @Override
    protected void inflateLayout(Context context) {
        inflateMergeView(context);
    }

    protected void inflateMergeView(Context context) {
    }

    /** Binds the data; views that take their data in a setter call this. */
    protected void populate() {
    }

    protected final void setTitle(int titleRes, int sharingTitleRes) {
        setTitleResources(titleRes, sharingTitleRes);
    }

    protected final void setUsageId(String usageId) {
        setAnalyticsTag(usageId);
    }

    protected String getSharingMsg() {
        return mSharingMsg;
    }

    protected String getSharingLink() {
        return getDataManager().getString(R.string.scid_free_short_url);
    }

    /**
     * Returns the same text as getShareText, without the check-out format that share wraps around
     * it.
     */
    protected String getSharingTitle() {
        return getShareText();
    }
}
