/*
 * Infographic with two stopwatch widgets and a footer line, filled from a CallLengthStats object,
 * plus the title, message and link used when it is shared. inflateMergeView inflates the stopwatch
 * layout into this view itself, attach() then finds the two stopwatches and the footer, and
 * setData stores the stats, sets the usage id and calls populate. setData therefore needs attach()
 * to have run, or populate writes to null fields.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.galvanor.scid.ui.stats.InfographicView;
import com.galvanor.scid.R;
import com.galvanor.scid.data.stats.CallLengthStats;

public class CallLengthStopWatches extends InfographicView
{
    private StopWatchView mAvgStopWatch;
    private StopWatchView mLongestStopWatch;
    private TextView mFooterMessage;
    private CallLengthStats mData;

    public CallLengthStopWatches(Context context) {
        super(context);
    }

    public CallLengthStopWatches(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallLengthStopWatches(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected String getSharingMsg() {
        // Puts the call-length message above the inherited mSharingMsg, separated by one blank
        // line.
        return dm().gs(R.string.message_phone_call_length) + "\n\n" + mSharingMsg;
    }

    @Override
    protected String getSharingLink() {
        return dm().gs(R.string.scid_share_our_link);
    }

    @Override
    protected String getSharingTitle() {
        return dm().gs(R.string.title_phone_call_length);
    }

    @Override
    protected void inflateMergeView(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true adds the layout's children directly to this view.
        inflater.inflate(R.layout.call_time_stop_watch, this, true);
    }

    @Override
    protected void attach() throws Exception {
        super.attach();
        mAvgStopWatch = (StopWatchView)findViewById(R.id.avg_stop_watch);
        mLongestStopWatch = (StopWatchView)findViewById(R.id.longest_stop_watch);
        mFooterMessage = (TextView)findViewById(R.id.infographic_footer_message);
    }

    /**
     * Writes the first key's label, color, count and unit into mAvgStopWatch and the second key's
     * into mLongestStopWatch; counts are shown with String.valueOf and colors are resolved from
     * resource ids through dm().
     */
    protected void populate()
    {
        setTitle(mData.getResIdTitle(), mData.getResIdSharingTitle());

        mAvgStopWatch.stopWatchTitle.setText(mData.getKey1Label());
        mAvgStopWatch.stopWatchTitle.setTextColor(dm().getColorFromResId(mData.getResIdKey1Color()));
        mAvgStopWatch.stopWatchValue.setText(String.valueOf(mData.getCount1()));
        mAvgStopWatch.stopWatchUnit.setText(mData.getKey1Unit());

        mLongestStopWatch.stopWatchTitle.setText(mData.getKey2Label());
        mLongestStopWatch.stopWatchTitle.setTextColor(dm().getColorFromResId(mData.getResIdKey2Color()));
        mLongestStopWatch.stopWatchValue.setText(String.valueOf(mData.getCount2()));
        mLongestStopWatch.stopWatchUnit.setText(mData.getKey2Unit());

        mFooterMessage.setText(mData.getSubtitleData());
    }

    /**
     * Sets the usage id before populating, so it matches the data being shown.
     */
    public void setData(CallLengthStats data) {
        mData = data;
        setUsageId(mData.getUsageId());
        populate();
    }
}
