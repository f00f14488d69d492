/*
 * Inflates the phone-number verification screen and binds its continue button, phone number field,
 * error text, country code text and heading. inflate hands the new tree to bind, which looks each
 * id up in order and either returns a filled binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

public final class OnboardingVerificationBinding {
  private final ConstraintLayout rootView;

  public final Button buttonContinue;

  /**
   * This is an EditText rather than a TextView, so callers can read and change what the user
   * typed.
   */
  public final EditText edittextPhoneNumber;

  public final TextView textViewError;

  public final TextView textviewCountryCode;

  public final TextView textviewHeading;

  private OnboardingVerificationBinding(ConstraintLayout rootView,
      Button buttonContinue, EditText edittextPhoneNumber,
      TextView textViewError, TextView textviewCountryCode,
      TextView textviewHeading) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.edittextPhoneNumber = edittextPhoneNumber;
    this.textViewError = textViewError;
    this.textviewCountryCode = textviewCountryCode;
    this.textviewHeading = textviewHeading;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters;
    // attachToParent then chooses whether addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_onboarding_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingVerificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edittext_phone_number;
      // The cast requires this id to be on an EditText or a subclass; a plain TextView with this
      // id throws ClassCastException.
      EditText edittextPhoneNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextPhoneNumber == null) {
        break missingId;
      }

      // Visibility does not matter to the lookup; only a missing view aborts the bind.
      id = R.id.text_view_error;
      TextView textViewError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textview_country_code;
      TextView textviewCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCountryCode == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView textviewHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      return new OnboardingVerificationBinding((ConstraintLayout) rootView, buttonContinue,
          edittextPhoneNumber, textViewError, textviewCountryCode, textviewHeading);
    }
    // Example: with textview_country_code absent, id holds R.id.textview_country_code here, and
    // the message ends in id/textview_country_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
