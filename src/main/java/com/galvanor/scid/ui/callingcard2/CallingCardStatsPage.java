/*
 * Shows four statistic entries for a calling card and, when one is tapped, opens the tabbed stats
 * activity on the matching tab. setCallingCard stores the card, and onClick later reads its
 * scidId, so a card must be set before any entry is tapped. bindViews gives each entry its label
 * and left-side icon and registers this view as the click listener for all four.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.stats.CallerLogStatsItem;
import com.galvanor.scid.ui.ScidLinearLayout;

public class CallingCardStatsPage extends ScidLinearLayout implements View.OnClickListener
{
    /**
     * The card last passed to setCallingCard; it is read again only in onClick, to build the
     * intent extra.
     */
    private CallingCard callingCard;

    public CallingCardStatsPage(Context context)
    {
        super(context);
    }

    public CallingCardStatsPage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The card is stored even when it is null or not yet loaded; the early return only skips the
     * stats lookup below.
     */
    public final void setCallingCard(CallingCard card)
    {
        callingCard = card;
        if (callingCard == null || !callingCard.isLoaded())
            return;
        if (callingCard != null && callingCard.getContactInfo() != null)
        {
            CallerLogStatsItem stats = callingCard.callerLogStatsItem;
        }
    }

    @Override
    protected final void bindViews()
    {
        TextView howItem = (TextView) findViewById(R.id.calingcard_stats_how_item);
        TextView whenItem = (TextView) findViewById(R.id.calingcard_stats_when_item);
        TextView textBalance = (TextView) findViewById(R.id.calingcard_stats_text_balance);
        TextView callTimes = (TextView) findViewById(R.id.calingcard_stats_call_times);

        howItem.setText(R.string.idiot_pie_title_scid);
        howItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_how_we, 0,0,0);
        whenItem.setText(R.string.call_text_histogram_scid);
        whenItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_when, 0,0,0);
        textBalance.setText(R.string.stats_total_texts);
        textBalance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_balance, 0,0,0);
        callTimes.setText(R.string.stats_call_length);
        callTimes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_time, 0,0,0);

        howItem.setOnClickListener(this);
        whenItem.setOnClickListener(this);
        textBalance.setOnClickListener(this);
        callTimes.setOnClickListener(this);
    }

    @Override
    protected final void onPause()
    {
    }

    @Override
    protected final void onDestroy()
    {
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = null;
        // Maps the tapped entry to a tab index in the order how, when, balance, call times (0 to
        // 3), which matches the fragment cases in CallingCardStatsTabsPager.createFragment; any
        // other id leaves intent null, so nothing is started.
        switch (view.getId())
        {
            case R.id.calingcard_stats_how_item:
                // The id is passed as a String because the pager reads it back with
                // getStringExtra.
                intent = CallingCardStatsTabsPager.createIntent(getContext(), 0, String.valueOf(callingCard.scidId));
                break;
            case R.id.calingcard_stats_when_item:
                intent = CallingCardStatsTabsPager.createIntent(getContext(), 1, String.valueOf(callingCard.scidId));
                break;
            case R.id.calingcard_stats_text_balance:
                intent = CallingCardStatsTabsPager.createIntent(getContext(), 2, String.valueOf(callingCard.scidId));
                break;
            case R.id.calingcard_stats_call_times:
                intent = CallingCardStatsTabsPager.createIntent(getContext(), 3, String.valueOf(callingCard.scidId));
                break;
        }
        if (intent != null)
        {
            getContext().startActivity(intent);
        }
    }
}
