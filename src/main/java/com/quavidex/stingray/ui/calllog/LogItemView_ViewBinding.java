/*
 * Connects the seven view fields of a LogItemView to views found under a source view, and clears
 * them again on unbind.
 */
package com.quavidex.stingray.ui.calllog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class LogItemView_ViewBinding implements Unbinder {
    private LogItemView target;

    public LogItemView_ViewBinding(LogItemView target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and quotes the
        // field name in the message.
        target.logItemImage = Utils.findRequiredViewAsType(source, R.id.log_item_image, "field 'logItemImage'", ImageView.class);
        target.identityTv = Utils.findRequiredViewAsType(source, R.id.identity_tv, "field 'identityTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.callStateIv = Utils.findRequiredViewAsType(source, R.id.call_state_iv, "field 'callStateIv'", ImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.callButton = Utils.findRequiredViewAsType(source, R.id.call_btn, "field 'callButton'", ImageButton.class);
        target.nameAvailablePill = Utils.findRequiredViewAsType(source, R.id.nameAvailableIv, "field 'nameAvailablePill'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        LogItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind fail. The fields are then nulled so the
            // row no longer holds its views.
            this.target = null;
            target.logItemImage = null;
            target.identityTv = null;
            target.titleTv = null;
            target.callStateIv = null;
            target.timeTv = null;
            target.callButton = null;
            target.nameAvailablePill = null;
        }
    }
}
