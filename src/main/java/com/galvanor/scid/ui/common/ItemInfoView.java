package com.galvanor.scid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galvanor.scid.R;
import com.galvanor.scid.ui.callerid.BaseCallerIdView;

/**
 * An info row of the caller ID and the calling card (a log entry, a headline, a social update): an
 * icon beside the title and footer, on a base layout that a colour theme may recolour. Its kind
 * ("log", "news", "social update") names it to the analytics.
 */
public class ItemInfoView extends BaseInfoView {
    protected ImageView mIcon;
    protected View mBaseLayout;
    protected String mInfoType;

    public ItemInfoView(Context context) {
        super(context);
    }

    public ItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void attach() throws Exception {
        super.attach();
        mIcon = (ImageView) findViewById(R.id.itemIcon);
        mBaseLayout = findViewById(R.id.itemBase);
        if (mBaseLayout == null) mBaseLayout = this;
    }

    public void setInfoType(String infoType) {
        mInfoType = infoType;
    }

    public String getInfoType() {
        return mInfoType;
    }

    /** The layout's own colours fit the light themes; a subclass recolours for the dark one. */
    public void applyTheme(BaseCallerIdView.ColorTheme selectedTheme) {
    }
}
