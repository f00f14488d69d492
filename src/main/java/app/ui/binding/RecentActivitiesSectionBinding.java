/*
 * Binds the recent-activities section layout, exposing its root twice (through getRoot and through
 * the layout field) along with the calls list container and the all-activity text. inflate builds
 * the tree and calls bind. bind requires three child ids and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class RecentActivitiesSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind casts the root and stores it here as well.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutCalls;

  @NonNull
  public final TextView allActivityText;

  private RecentActivitiesSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutCalls, @NonNull ConstraintLayout layout,
      @NonNull TextView allActivityText, @NonNull TextView recentActivityTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutCalls = layoutCalls;
    this.allActivityText = allActivityText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentActivitiesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_activities_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentActivitiesSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // This lookup runs before the root is cast, so a missing layout_calls is reported even when
      // the root is not a ConstraintLayout.
      id = R.id.layout_calls;
      LinearLayout layoutCalls = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalls == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the two text
      // lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textview_all_activity;
      TextView allActivityText = ViewBindings.findChildViewById(rootView, id);
      if (allActivityText == null) {
        break missingId;
      }

      id = R.id.textview_recent_activity_title;
      TextView recentActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentActivityTitle == null) {
        break missingId;
      }

      return new RecentActivitiesSectionBinding((ConstraintLayout) rootView, layoutCalls, layout,
          allActivityText, recentActivityTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
