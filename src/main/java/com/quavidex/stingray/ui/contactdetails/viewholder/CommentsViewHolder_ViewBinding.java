/*
 * Assigns a CommentsViewHolder's image and text fields from the source view by resource id. Each
 * lookup is required, so a missing or wrongly typed view throws at bind time with the field name
 * in the message. The target is kept so that unbind can clear those fields later.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class CommentsViewHolder_ViewBinding implements Unbinder {
    private CommentsViewHolder target;

    public CommentsViewHolder_ViewBinding(CommentsViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.spam_comment_image, "field 'imageView'", ImageView.class);
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'dateTv'", TextView.class);
    }

    /**
     * Works only once: the stored target is cleared first, so a second call throws
     * IllegalStateException. Afterwards all three of the holder's view fields are null.
     */
    @Override
    public void unbind() {
        CommentsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.commentTv = null;
        target.dateTv = null;
    }
}
