package com.galvanor.cid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.scid.R;

/** A row of the caller's contact details. */
public class ContactInfoItemView extends LinearLayout {
    private ContactInfo mInfo;

    public ContactInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContactInfo(ContactInfo info) {
        mInfo = info;
        ((TextView) findViewById(R.id.contact_info_value)).setText(info.value);
        ((TextView) findViewById(R.id.contact_info_label)).setText(info.label);
    }

    public ContactInfo getContactInfo() {
        return mInfo;
    }
}
