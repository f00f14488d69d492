package com.galvanor.cid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.cid.ui.utils.circularImage.CircularImageView;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.msglog.CallerLogItem;

/** A caller row of the invite list: photo, name and number, and an invite button. */
public class InviteContactItemView extends LinearLayout {
    private CallerLogItem mCallerLogItem;

    public InviteContactItemView(Context context) {
        super(context);
    }

    public InviteContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallerLogItem getCallerLogItem() {
        return mCallerLogItem;
    }

    public void bind(CallerLogItem item, View.OnClickListener inviteListener) {
        mCallerLogItem = item;
        SlimCidEntity caller = item.getSlimScid();
        ((TextView) findViewById(R.id.contact_name)).setText(caller.name != null ? caller.name : item.logItem.phoneNumber);
        ((TextView) findViewById(R.id.contact_phone)).setText(item.logItem.phoneNumber);
        CircularImageView image = (CircularImageView) findViewById(R.id.contact_image);
        image.setUri(caller.photoUrl == null ? null : android.net.Uri.parse(caller.photoUrl),
                ScidApp.getInstance().dm().noPhotoResId(), caller.initials);
        findViewById(R.id.invite_button).setOnClickListener(inviteListener);
    }

    /** Fades the row out; the listener hears when it is gone. */
    public void setupItemAnimation(Animation.AnimationListener listener) {
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(300);
        fade.setAnimationListener(listener);
        startAnimation(fade);
    }
}
