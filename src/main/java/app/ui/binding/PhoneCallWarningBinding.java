/*
 * Inflates the phone-call warning screen and binds its continue button, cancel text, description
 * and heading under a ConstraintLayout root. bind also requires a vertical guideline; the binding
 * is built only after all five ids are found, and a missing one throws with that id's name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.webascender.callerid.R;

public final class PhoneCallWarningBinding {
  private final ConstraintLayout rootView;

  public final Button buttonContinue;

  public final TextView textViewCancel;

  public final TextView textViewDescription;

  public final TextView textviewHeading;

  /**
   * Receives all five looked-up views in the order bind finds them; the guideline has no field of
   * its own.
   */
  private PhoneCallWarningBinding(ConstraintLayout rootView,
      Button buttonContinue, Guideline guidelineCenterVertical,
      TextView textViewCancel, TextView textViewDescription,
      TextView textviewHeading) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.textViewCancel = textViewCancel;
    this.textViewDescription = textViewDescription;
    this.textviewHeading = textviewHeading;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhoneCallWarningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is created detached, takes its layout parameters from parent, and is attached only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_call_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneCallWarningBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // A Guideline is a view in the constraint layout, so it is found like any widget, and its
      // absence aborts the bind just as a missing button would.
      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.text_view_cancel;
      TextView textViewCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView textviewHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      // The casts to ConstraintLayout here and to each widget type above throw ClassCastException
      // if the layout's view types change; that failure is separate from the missing-id path.
      return new PhoneCallWarningBinding((ConstraintLayout) rootView, buttonContinue,
          guidelineCenterVertical, textViewCancel, textViewDescription, textviewHeading);
    }
    // Only the first missing id is reported; once it is fixed, the next missing one in check order
    // shows up on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
