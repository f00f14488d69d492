/*
 * Looks up the fragment's toolbar and recycler view by id in an inflated layout and stores them in
 * its fields, then clears them on unbind.
 */
package com.quavidex.stingray.ui.contactdetails.reports_list;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class UserReportsListFragment_ViewBinding implements Unbinder {
  private UserReportsListFragment target;

  public UserReportsListFragment_ViewBinding(UserReportsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserReportsListFragment target = this.target;
    // A second unbind is rejected. Because target is cleared on the first call, a repeat call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
