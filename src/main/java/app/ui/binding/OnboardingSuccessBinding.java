/*
 * Inflates the onboarding success screen and binds five views under a ConstraintLayout root: a
 * set-default button, an icon, a description, a skip text and a heading. inflate delegates to
 * bind, which checks the ids in a fixed order and builds the binding only when all five exist.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

public final class OnboardingSuccessBinding {
  private final ConstraintLayout rootView;

  public final Button buttonSetDefault;

  public final ImageView imageViewSuccessIcon;

  public final TextView textViewDescription;

  public final TextView textViewSkip;

  public final TextView textviewHeading;

  private OnboardingSuccessBinding(ConstraintLayout rootView, Button buttonSetDefault,
      ImageView imageViewSuccessIcon, TextView textViewDescription,
      TextView textViewSkip, TextView textviewHeading) {
    this.rootView = rootView;
    this.buttonSetDefault = buttonSetDefault;
    this.imageViewSuccessIcon = imageViewSuccessIcon;
    this.textViewDescription = textViewDescription;
    this.textViewSkip = textViewSkip;
    this.textviewHeading = textviewHeading;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached here; the parent is used for layout parameters, and
    // attachToParent decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_onboarding_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_set_default;
      // Each cast assumes the layout declares this id on that widget type; a mismatch raises
      // ClassCastException, not the missing-view error.
      Button buttonSetDefault = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSetDefault == null) {
        break missingId;
      }

      id = R.id.image_view_success_icon;
      ImageView imageViewSuccessIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSuccessIcon == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Example: if text_view_skip is absent, the break leaves id at R.id.text_view_skip, and
      // textview_heading is never looked up.
      id = R.id.text_view_skip;
      TextView textViewSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView textviewHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      return new OnboardingSuccessBinding((ConstraintLayout) rootView, buttonSetDefault,
          imageViewSuccessIcon, textViewDescription, textViewSkip, textviewHeading);
    }
    // getResourceName resolves the int id to its full resource name, so the message reads as
    // package:id/entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
