/*
 * Assigns the layout and list fields of a RecentActivityViewHolder from the source view by
 * resource id. Each lookup is required, so a missing or wrongly typed view throws at bind time and
 * names the field. The target is kept so that unbind can clear the fields.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class RecentActivityViewHolder_ViewBinding implements Unbinder {
    private RecentActivityViewHolder target;

    public RecentActivityViewHolder_ViewBinding(RecentActivityViewHolder target, View source) {
        this.target = target;

        target.recentActivityLayout = Utils.findRequiredViewAsType(source, R.id.recent_activity_layout, "field 'recentActivityLayout'", ViewGroup.class);
        target.recentActivityList = Utils.findRequiredViewAsType(source, R.id.recent_activity_list, "field 'recentActivityList'", RecyclerView.class);
    }

    /**
     * Works only once: clearing the stored target first makes a second call throw
     * IllegalStateException. Both fields end up null.
     */
    @Override
    public void unbind() {
        RecentActivityViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recentActivityLayout = null;
        target.recentActivityList = null;
    }
}
