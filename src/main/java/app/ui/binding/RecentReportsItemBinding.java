/*
 * Binds the view_recent_reports_item layout by attaching it to a caller-supplied parent and
 * looking up a date, a title and a horizontal line inside parent. The first of these that is
 * missing is named in a NullPointerException.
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
 * View binding for the {@code view_recent_reports_item} layout.
 */
public final class RecentReportsItemBinding {
  public final TextView date;

  public final TextView title;

  public final View horizontalLine;

  private RecentReportsItemBinding(View rootView, TextView date,
      TextView title, View horizontalLine) {
    this.date = date;
    this.title = title;
    this.horizontalLine = horizontalLine;
  }

  public static RecentReportsItemBinding bind(View rootView) {
    // id is declared outside the labeled block so the exception code after it can still read the
    // id that failed.
    int id;
    missingId: {
      id = R.id.textview_date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      return new RecentReportsItemBinding(rootView, date, title, horizontalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecentReportsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout is attached to parent, and bind then searches parent rather than the view
    // returned by inflate.
    inflater.inflate(R.layout.view_recent_reports_item, parent);
    return RecentReportsItemBinding.bind(parent);
  }
}
