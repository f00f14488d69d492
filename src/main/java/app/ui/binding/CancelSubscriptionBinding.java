/*
 * Binds the cancel-subscription onboarding screen, whose root is a ConstraintLayout holding a
 * heading, a description, a vertical guideline, a confirm button and a not-now text. inflate
 * builds the tree and calls bind. bind requires all five ids to be present but keeps only the
 * confirm button and the not-now text, which are the two views callers can reach. A missing id
 * ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class CancelSubscriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonYesCancel;

  @NonNull
  public final TextView textViewNotNow;

  /**
   * Reached only from bind after every lookup succeeded. The guideline, description and heading
   * are checked for presence but not stored.
   */
  private CancelSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonYesCancel, @NonNull Guideline guidelineCenterVertical,
      @NonNull TextView textViewDescription, @NonNull TextView textviewNotNow,
      @NonNull TextView textviewHeading) {
    this.rootView = rootView;
    this.buttonYesCancel = buttonYesCancel;
    // The field is set from the parameter bind found under R.id.text_view_not_now.
    this.textViewNotNow = textviewNotNow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts. Parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_onboarding_cancel_subscription, parent, false);
    // Requires parent to be non-null when attaching, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button_yes_cancel;
      Button buttonYesCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonYesCancel == null) {
        break missingId;
      }

      // The guideline must be present for bind to succeed, even though no field exposes it.
      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_not_now;
      TextView textviewNotNow = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotNow == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView textviewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all five lookups, so a root of another type
      // throws ClassCastException only once every child has been found.
      return new CancelSubscriptionBinding((ConstraintLayout) rootView, buttonYesCancel,
          guidelineCenterVertical, textViewDescription, textviewNotNow, textviewHeading);
    }
    // id holds the first id, in the order above, that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
