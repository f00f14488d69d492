/*
 * Assigns the title, progress bar and report list of a UserReportsViewHolder from the source view
 * by resource id. Each lookup is required, so a missing id or a view of the wrong type throws at
 * bind time with the field name in the message. The target is kept so that unbind can release the
 * views later.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class UserReportsViewHolder_ViewBinding implements Unbinder {
    private UserReportsViewHolder target;

    public UserReportsViewHolder_ViewBinding(UserReportsViewHolder target, View source) {
        this.target = target;

        target.sectionText = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'sectionText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_user_report, "field 'progressBar'", ProgressBar.class);
        target.spamCategoryList = Utils.findRequiredViewAsType(source, R.id.spam_report_list, "field 'spamCategoryList'", RecyclerView.class);
    }

    /**
     * Works only once: the stored target is cleared before the fields, so a repeat call throws
     * IllegalStateException. After it runs, all three view fields are null.
     */
    @Override
    public void unbind() {
        UserReportsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sectionText = null;
        target.progressBar = null;
        target.spamCategoryList = null;
    }
}
