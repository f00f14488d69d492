/*
 * Assigns the five view fields of a ContactInfoPhoneHolder from the source view by resource id.
 * Each lookup is required, so a layout missing any of the five ids, or holding a view of another
 * type, throws at bind time with the field name in the message. The target is kept so that unbind
 * can release these views later.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class ContactInfoPhoneHolder_ViewBinding implements Unbinder {
    private ContactInfoPhoneHolder target;

    public ContactInfoPhoneHolder_ViewBinding(ContactInfoPhoneHolder target, View source) {
        this.target = target;

        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumber'", TextView.class);
        target.phoneType = Utils.findRequiredViewAsType(source, R.id.phone_type_tv, "field 'phoneType'", TextView.class);
        target.textIcon = Utils.findRequiredViewAsType(source, R.id.phone_sms_iv, "field 'textIcon'", ImageView.class);
        target.callIcon = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'callIcon'", ImageView.class);
        target.recentLabel = Utils.findRequiredViewAsType(source, R.id.recent_tv, "field 'recentLabel'", TextView.class);
    }

    /**
     * Works only once: the stored target is cleared before the fields, so a second call throws
     * IllegalStateException instead of touching the holder again. After it runs, all five of the
     * holder's view fields are null.
     */
    @Override
    public void unbind() {
        ContactInfoPhoneHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.phoneNumber = null;
        target.phoneType = null;
        target.textIcon = null;
        target.callIcon = null;
        target.recentLabel = null;
    }
}
