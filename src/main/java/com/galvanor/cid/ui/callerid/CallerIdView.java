package com.galvanor.cid.ui.callerid;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.CallerIdInfo;
import com.webascender.callerid.R;

/**
 * The caller-ID window's content: the caller's name over the number. It counts as loaded once
 * the caller's info is set, and tells its listener so.
 */
public class CallerIdView extends LinearLayout {
    /** Set while the view is in the window manager. */
    public boolean attached;
    private boolean loaded;
    private CallerIdViewController.CallerIdLoadedListener loadedListener;

    public CallerIdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(String number) {
        ((TextView) findViewById(R.id.caller_id_number)).setText(ScidApp.getInstance().ui().formatPhone(number));
    }

    public void setCallerIdInfo(CallerIdInfo info) {
        TextView name = (TextView) findViewById(R.id.caller_id_name);
        name.setText(info == null || TextUtils.isEmpty(info.name) ? getContext().getString(R.string.cid_caller_unknown) : info.name);
        if (info != null && !TextUtils.isEmpty(info.number)) setNumber(info.number);
        loaded = true;
        if (loadedListener != null) loadedListener.onCallerIdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setCallerIdLoadedListener(CallerIdViewController.CallerIdLoadedListener listener) {
        loadedListener = listener;
    }
}
