/*
 * Attaches and detaches the four header views of a ContactDetailHeaderView by resource id. The
 * constructor fills the target's fields from the given root view, and unbind clears them, working
 * once per binding.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class ContactDetailHeaderView_ViewBinding implements Unbinder {
    private ContactDetailHeaderView target;

    public ContactDetailHeaderView_ViewBinding(ContactDetailHeaderView contactDetailHeaderView, View view) {
        this.target = contactDetailHeaderView;
        // findRequiredViewAsType fails if the id is missing from the layout or has a different
        // view class, so a layout mismatch shows up at bind time, not later.
        contactDetailHeaderView.backgroundProfileImage = Utils.findRequiredViewAsType(view, R.id.contact_detail_image, "field 'backgroundProfileImage'", ImageView.class);
        contactDetailHeaderView.titleTv = Utils.findRequiredViewAsType(view, R.id.contact_title, "field 'titleTv'", TextView.class);
        contactDetailHeaderView.subtitleTv = Utils.findRequiredViewAsType(view, R.id.contact_subtitle, "field 'subtitleTv'", TextView.class);
        contactDetailHeaderView.profileImage = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profileImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactDetailHeaderView contactDetailHeaderView = this.target;
        // A second unbind finds target already null and throws IllegalStateException; after a
        // successful unbind, the header's view fields are null.
        if (contactDetailHeaderView != null) {
            this.target = null;
            contactDetailHeaderView.backgroundProfileImage = null;
            contactDetailHeaderView.titleTv = null;
            contactDetailHeaderView.subtitleTv = null;
            contactDetailHeaderView.profileImage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
