/*
 * Binds the recent-reports section, exposing the reports list container, a progress bar, an error
 * text and an all-reports text under a ConstraintLayout root. inflate creates the tree and hands
 * it to bind. bind casts the root, then requires five child ids in a fixed order and builds the
 * binding only when all are found. A missing id ends in a NullPointerException whose message
 * carries its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class RecentReportsSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allReportsText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout layoutReports;

  @NonNull
  public final ProgressBar progressBar;

  private RecentReportsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutReports,
      @NonNull ProgressBar progressBar, @NonNull TextView allReportsText,
      @NonNull TextView errorText, @NonNull TextView recentActivityTitle) {
    this.rootView = rootView;
    this.layoutReports = layoutReports;
    this.progressBar = progressBar;
    this.allReportsText = allReportsText;
    this.errorText = errorText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentReportsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and the root is added to it only when
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_recent_reports_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentReportsSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is assigned ahead of each lookup, so a break leaves it at the absent view. If
      // textview_error is missing, the first three lookups pass and the message names
      // textview_error.
      id = R.id.layout_reports;
      LinearLayout layoutReports = ViewBindings.findChildViewById(rootView, id);
      if (layoutReports == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textview_all_reports;
      TextView allReportsText = ViewBindings.findChildViewById(rootView, id);
      if (allReportsText == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.textview_recent_activity_title;
      TextView recentActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentActivityTitle == null) {
        break missingId;
      }

      // layout and rootView are the same cast object.
      return new RecentReportsSectionBinding((ConstraintLayout) rootView, layout, layoutReports,
          progressBar, allReportsText, errorText, recentActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
