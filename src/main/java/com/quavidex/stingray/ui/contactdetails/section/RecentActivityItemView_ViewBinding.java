/*
 * Binds the title, subtitle, time, date and icon views of a RecentActivityItemView from its row
 * view, and clears them on unbind. Each lookup is required and typed, so a row layout without one
 * of these ids or with a view of another type fails while the binding is being constructed.
 */
package com.quavidex.stingray.ui.contactdetails.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class RecentActivityItemView_ViewBinding implements Unbinder {
  private RecentActivityItemView target;

  public RecentActivityItemView_ViewBinding(RecentActivityItemView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.recent_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.recent_item_subtitle, "field 'subtitle'", TextView.class);
    target.timeInfo = Utils.findRequiredViewAsType(source, R.id.recent_item_time, "field 'timeInfo'", TextView.class);
    target.dateInfo = Utils.findRequiredViewAsType(source, R.id.recent_item_date, "field 'dateInfo'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecentActivityItemView target = this.target;
    // Clearing target makes this binding single-use: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.timeInfo = null;
    target.dateInfo = null;
    target.icon = null;
  }
}
