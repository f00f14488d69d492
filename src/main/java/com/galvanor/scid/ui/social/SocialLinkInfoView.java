/*
 * List row that shows a link's title uppercased in the light typeface and exposes the link's URL
 * through the public mLinkUrl field. It registers no listeners of its own; setUpdate depends on
 * attach() having found the title view first.
 */
package com.galvanor.scid.ui.social;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.data.social.SocialStatusInfo;
import com.galvanor.scid.ui.ScidLinearLayout;

public class SocialLinkInfoView extends ScidLinearLayout
{
    private TextView mLinkTitle;
    public String mLinkUrl;

    public SocialLinkInfoView(Context context) {
        super(context);
    }

    public SocialLinkInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addListeners() {
    }

    @Override
    protected void attach() throws Exception {
        mLinkTitle = (TextView)findViewById(R.id.linkText);
        mLinkTitle.setTypeface(ui().getLightTypeface(getContext()));
    }

    @Override
    protected void removeListeners() {
    }

    public void setUpdate(SocialStatusInfo.SocialLinkInfo linkData) {
        // linkData.mLinkTitle must be non-null, since it is uppercased directly.
        mLinkTitle.setText(linkData.mLinkTitle.toUpperCase());
        mLinkUrl = linkData.mLinkUrl;
    }
}
