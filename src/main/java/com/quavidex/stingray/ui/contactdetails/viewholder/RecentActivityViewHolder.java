/*
 * Holds the recent-activity list and its enclosing layout, which RecentActivitySection fills and
 * hides; ButterKnife sets both in the constructor.
 */
package com.quavidex.stingray.ui.contactdetails.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.webascender.callerid.R;

public class RecentActivityViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recent_activity_list)
    public RecyclerView recentActivityList;

    @BindView(R.id.recent_activity_layout)
    public ViewGroup recentActivityLayout;

    /**
     * Binding runs during construction, so both fields are set immediately.
     */
    public RecentActivityViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
