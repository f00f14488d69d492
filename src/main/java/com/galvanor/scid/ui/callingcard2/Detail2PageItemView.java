/*
 * A single detail row with a title and subtitle that Details2Page adds for phones, emails and
 * addresses. The three-argument constructor inflates the row layout into this view and wires a
 * click that passes the row's data object back to a listener. The XML constructors instead rely on
 * attach to find the same two text views.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.ScidRelativeLayout;

public class Detail2PageItemView extends ScidRelativeLayout
{
    /**
     * Receives the data object given to the constructor, so each listener casts it back to the
     * type it expects.
     */
    public interface OnDetailItemClickListener
    {
        void onItemClick(Object data);
    }

    /**
     * Left public so callers set the text directly right after construction.
     */
    public TextView titleText;
    public TextView subtitleText;

    public Detail2PageItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public Detail2PageItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public Detail2PageItemView(Context context, final Object data, final OnDetailItemClickListener listener)
    {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this as root and attach true, the layout's views are added under this layout and
        // inflate returns this view itself, so the click listener covers the whole row.
        View view = inflater.inflate(R.layout.details_page_item, this, true);
        titleText = (TextView)view.findViewById(R.id.detail_page_item_title);
        titleText.setTypeface(fonts().getTitleTypeface(getContext()));
        subtitleText = (TextView)view.findViewById(R.id.detail_page_item_subtitle);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A null listener makes the tap do nothing.
                if (listener != null)
                    listener.onItemClick(data);
            }
        });
    }

    @Override
    protected final void attach()
    {
        // Finds the same two views by id for rows created from XML, which skip the three-argument
        // constructor.
        titleText = (TextView)findViewById(R.id.detail_page_item_title);
        subtitleText = (TextView)findViewById(R.id.detail_page_item_subtitle);
    }

    protected final void onResume()
    {
    }

    protected final void onPause()
    {
    }
}
