package com.galvanor.cid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.scid.R;

/** A list section's header: its text, an optional separator above it and an optional overflow menu button. */
public class ListHeader extends LinearLayout {

    public ListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderText(String text) {
        ((TextView) findViewById(R.id.list_header_text)).setText(text);
    }

    public void enableSeparator() {
        findViewById(R.id.list_header_separator).setVisibility(View.VISIBLE);
    }

    public void enableOverflow() {
        getOverFlow().setVisibility(View.VISIBLE);
    }

    public ImageView getOverFlow() {
        return (ImageView) findViewById(R.id.list_header_overflow);
    }

    public ImageView getOverflowButton() {
        return getOverFlow();
    }
}
