/*
 * Binds the toolbar, list and progress bar of RecentActivitiesFragment from a source view into the
 * fragment's fields when constructed, and nulls them again on unbind. Every lookup is a required,
 * typed lookup, so a missing id or a view of another type fails right here in the constructor, not
 * later at first use.
 */
package com.quavidex.stingray.ui.contactdetails.recentactivity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class RecentActivitiesFragment_ViewBinding implements Unbinder {
  private RecentActivitiesFragment target;

  public RecentActivitiesFragment_ViewBinding(RecentActivitiesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_all_recent_activities_listview, "field 'viewAllRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recent_activity_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RecentActivitiesFragment target = this.target;
    // The target is cleared below, so a second unbind call throws this error instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewAllRecyclerView = null;
    target.progressBar = null;
  }
}
