package com.galvanor.cid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.LogItem;

/** A call or text of the caller's recent activity: what it was and when. */
public class CallActivityItemView extends LinearLayout {
    private LogItem mLogItem;

    public CallActivityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(LogItem item, boolean showNumber) {
        mLogItem = item;
        int kind = !item.isCall() ? R.string.activity_text
                : item.isMissed() ? R.string.activity_missed_call
                : item.isIncoming() ? R.string.activity_incoming_call : R.string.activity_outgoing_call;
        String text = getContext().getString(kind);
        if (showNumber) text += " " + item.phoneNumber;
        ((TextView) findViewById(R.id.activity_type)).setText(text);
        ((TextView) findViewById(R.id.activity_time)).setText(ScidApp.getInstance().ui().agoString(item.utc));
    }

    public LogItem getLogItem() {
        return mLogItem;
    }
}
