/*
 * Assigns the photo and name fields of a MultiContactNamePhotoViewHolder from the source view by
 * resource id. Each lookup is required, so a missing or wrongly typed view throws at bind time
 * naming the field. The target is kept for unbind.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class MultiContactNamePhotoViewHolder_ViewBinding implements Unbinder {
    private MultiContactNamePhotoViewHolder target;

    public MultiContactNamePhotoViewHolder_ViewBinding(MultiContactNamePhotoViewHolder target, View source) {
        this.target = target;

        target.photoIv = Utils.findRequiredViewAsType(source, R.id.multi_contact_image, "field 'photoIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.multi_contact_name, "field 'nameTv'", TextView.class);
    }

    /**
     * Works only once: clearing the stored target first makes a second call throw
     * IllegalStateException. Both view fields end up null.
     */
    @Override
    public void unbind() {
        MultiContactNamePhotoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.photoIv = null;
        target.nameTv = null;
    }
}
