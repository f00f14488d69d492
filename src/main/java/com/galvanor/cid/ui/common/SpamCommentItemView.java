package com.galvanor.cid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.mobile.toolserver.PhoneUserCommentOutput;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;

/** A user's comment in the caller's spam reports. */
public class SpamCommentItemView extends LinearLayout {

    public SpamCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComment(PhoneUserCommentOutput comment) {
        ((TextView) findViewById(R.id.spam_comment_text)).setText(comment.comment);
        ((TextView) findViewById(R.id.spam_comment_time)).setText(ScidApp.getInstance().ui().agoString(comment.createdTime));
    }
}
