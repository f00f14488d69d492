/*
 * Shows a balance-scale infographic comparing two text counts, received on the left and sent on
 * the right. setData stores the stats and the usage id, then populate scales both counts to a
 * number of parts out of TriangularWeights.MAX_PARTS, measured against the larger count.
 * adjustWeightBalance then picks the scale image and footer message from which side is heavier,
 * and moves each weight's top margin up or down. The balancer image's tag holds the id of the
 * drawable it shows, so attach must run before setData. The sharing message, link and title are
 * built from string resources.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvanor.scid.ui.stats.InfographicView;
import com.galvanor.scid.R;
import com.galvanor.scid.data.stats.TextCountStats;

public class TextCountBalanceView extends InfographicView {

    private static final int TRIANGLE_HEIGHT = 90;
    private static final int TRIANGLE_WIDTH = 106;
    private static final int BALANCE_TOP_MARGIN = 49;
    private static final int ADJUST_TOP_MARGIN_HEAVY = 28;
    private static final int ADJUST_TOP_MARGIN_LIGHT = 27;


    private TextCountStats mData;
    private TriangularWeights mTextLeftWeights;
    private TriangularWeights mTextRightWeights;
    private ImageView mWeightBalancer;
    private TextView mFooterMessage;

    public TextCountBalanceView(Context context) {
        super(context);
    }

    public TextCountBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextCountBalanceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected String getSharingMsg() {
        return dm().gs(R.string.message_text_champ) + "\n\n" +  mSharingMsg;
    }

    @Override
    protected String getSharingLink() {
        return dm().gs(R.string.scid_share_our_link);
    }

    @Override
    protected String getSharingTitle() {
        return dm().gs(R.string.title_text_champ);
    }

    @Override
    protected void inflateMergeView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.text_count_balance, this, true);
    }

    /**
     * Looks up the child views from the inflated layout. The tag is seeded with the even-scale id,
     * so the first tag parse in adjustWeightBalance always finds a number.
     */
    @Override
    protected void attach() throws Exception {
        super.attach();
        mTextLeftWeights = ((TriangularWeights) findViewById(R.id.text_left_weights));
        mTextRightWeights = ((TriangularWeights) findViewById(R.id.text_right_weights));
        mWeightBalancer = ((ImageView) findViewById(R.id.text_balancer_img));
        mFooterMessage = ((TextView) findViewById(R.id.infographic_footer_message));
        mWeightBalancer.setTag(String.valueOf(R.drawable.scale_even)); //This is somewhere to store the current balance displayed
    }

    protected void populate() {
        setTitle(mData.getResIdTitle(), mData.getResIdTitleSharing());
        int weights1 = 0;
        int weights2 = 0;
        // The larger count maps to MAX_PARTS, and ceil gives any nonzero count at least one part.
        // For example, counts 10 and 4 give 6 and ceil(2.4) = 3. When both counts are zero the
        // division is skipped and both weights stay 0.
        float highestCount = Math.max(mData.getCount1(), mData.getCount2());
        if (highestCount > (float) 0) {
            weights1 = (int) Math.ceil(mData.getCount1() * TriangularWeights.MAX_PARTS / highestCount);
            weights2 = (int) Math.ceil(mData.getCount2() * TriangularWeights.MAX_PARTS / highestCount);
        }
        // This compares the rounded parts, not the raw counts, so counts 10 and 9 both become 6
        // parts and show as balanced.
        adjustWeightBalance(weights1, weights2);
        mTextLeftWeights.setParams(mData.getResIdKey1Color(), weights1,
                TRIANGLE_HEIGHT, TRIANGLE_WIDTH, dm().gs(R.string.received));
        mTextRightWeights.setParams(mData.getResIdKey2Color(), weights2,
                TRIANGLE_HEIGHT, TRIANGLE_WIDTH, dm().gs(R.string.sent));
    }

    private void adjustWeightBalance(int weights1, int weights2) {
        int adjustLeftMargin = BALANCE_TOP_MARGIN; //These are all relative adjustments to the base margin for the triangle weights
        int adjustRightMargin = BALANCE_TOP_MARGIN;
        int newScaleLevel = R.drawable.scale_even; //This determines the image used for the balancer img
        int msg = R.string.balanced_yogi; //This determines the message for the footer

        // When both weights are zero, the scale stays even and both margins stay at the base. Only
        // the message changes. Equal nonzero weights fall through every branch and keep the
        // balanced message.
        if (weights1 == 0 && weights2 == 0) {
            msg = R.string.texting_not_our_thing;
        } else if (weights1 > weights2) {
            newScaleLevel =  R.drawable.scale_left;
            // A larger margin pushes a weight lower. With a heavier left side, the left weight
            // sits at 49 + 28 = 77 dp and the right at 49 - 27 = 22 dp.
            adjustLeftMargin += ADJUST_TOP_MARGIN_HEAVY;
            adjustRightMargin -= ADJUST_TOP_MARGIN_LIGHT;
            msg = R.string.you_last_word;
        } else if (weights1 < weights2) {
            newScaleLevel =  R.drawable.scale_right; //This is the "heavy-right"
            adjustLeftMargin -= ADJUST_TOP_MARGIN_LIGHT;
            adjustRightMargin += ADJUST_TOP_MARGIN_HEAVY;
            msg = R.string.you_speechless;
        }
        //Move the weights
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTextLeftWeights.getLayoutParams();
        layoutParams.topMargin = ui().dipsToPx(adjustLeftMargin);
        mTextLeftWeights.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) mTextRightWeights.getLayoutParams();
        layoutParams.topMargin = ui().dipsToPx(adjustRightMargin);
        mTextRightWeights.setLayoutParams(layoutParams);
        //Adjust the scale image only if we have to
        int currentLavel = Integer.parseInt(mWeightBalancer.getTag().toString());
        if (currentLavel != newScaleLevel) {
            mWeightBalancer.setImageResource(newScaleLevel);
            mWeightBalancer.setTag(String.valueOf(newScaleLevel));
        }
        mFooterMessage.setText(msg);
    }

    /**
     * Replaces the stats and redraws straight away, so the view must already be attached.
     */
    public void setData(TextCountStats data) {
        mData = data;
        setUsageId(mData.getUsageId());
        populate();
    }
}
