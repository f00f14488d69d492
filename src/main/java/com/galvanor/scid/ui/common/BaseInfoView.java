package com.galvanor.scid.ui.common;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.ui.ScidLinearLayout;

/**
 * Base of the older screens' info rows: a title line and a footer line under it. An empty text hides
 * its line.
 */
public class BaseInfoView extends ScidLinearLayout {
    protected TextView mTitle;
    protected TextView mFooterText;

    public BaseInfoView(Context context) {
        super(context);
    }

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void attach() throws Exception {
        mTitle = (TextView) findViewById(R.id.itemTitle);
        mFooterText = (TextView) findViewById(R.id.itemFooter);
    }

    protected void setText(TextView tv, String text) {
        tv.setText(text);
        ui().setVis(tv, !TextUtils.isEmpty(text));
    }

    /** The text with its markup (links, bold) rendered. */
    protected void setHtmlText(TextView tv, String html) {
        tv.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
        ui().setVis(tv, !TextUtils.isEmpty(html));
    }

    /** Shows the drawable, or hides the image for 0. */
    protected void setImageResource(ImageView iv, int resId) {
        if (resId != 0) iv.setImageResource(resId);
        ui().setVis(iv, resId != 0);
    }
}
