/*
 * Binds the view_recent_activity_call_item layout, which is attached to a caller-supplied parent.
 * inflate adds the layout to parent and binds against parent, finding date, subtitle, time and
 * title text views and a horizontal line by id. The lookups run in that order, and the first
 * missing id ends binding with a NullPointerException that names it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.webascender.callerid.R;

import java.util.Objects;

/**
 * View binding for the {@code view_recent_activity_call_item} layout.
 */
public final class RecentActivityCallItemBinding {
  public final TextView date;

  public final TextView subtitle;

  public final TextView time;

  public final TextView title;

  /**
   * Typed only as View, so a view of any class under id view_horizontal_line is accepted.
   */
  public final View horizontalLine;

  private RecentActivityCallItemBinding(View rootView, TextView date,
      TextView subtitle, TextView time, TextView title,
      View horizontalLine) {
    this.date = date;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.horizontalLine = horizontalLine;
  }

  public static RecentActivityCallItemBinding bind(View rootView) {
    int id;
    // For example, if textview_time is absent, the break happens after date and subtitle were
    // found, with id still R.id.textview_time, so the message names that resource.
    missingId: {
      id = R.id.textview_date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.textview_sub_title;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      return new RecentActivityCallItemBinding(rootView, date, subtitle, time, title,
          horizontalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecentActivityCallItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent fails here with message parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_recent_activity_call_item, parent);
    return RecentActivityCallItemBinding.bind(parent);
  }
}
