/*
 * Binds the fragment_onboarding_otp_input layout: a ConstraintLayout root with a verify button, an
 * input field for the one-time code, error and resend text views, and a heading. inflate builds
 * the tree and hands its root to bind. bind resolves the five children in order and throws a
 * NullPointerException naming the first one that is absent.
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

/**
 * View binding for the {@code fragment_onboarding_otp_input} layout.
 */
public final class OnboardingOtpInputBinding {
  private final ConstraintLayout rootView;

  public final Button verifyButton;

  /**
   * Looked up under id edittext_otp.
   */
  public final EditText otpInput;

  public final TextView errorText;

  public final TextView resendText;

  private OnboardingOtpInputBinding(ConstraintLayout rootView,
      Button verifyButton, EditText otpInput, TextView errorText,
      TextView resendText, TextView textviewHeading) {
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.otpInput = otpInput;
    this.errorText = errorText;
    this.resendText = resendText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingOtpInputBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which id is reported. For example, if both the button and the heading
      // are missing, the message names button_verify.
      id = R.id.button_verify;
      Button verifyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.edittext_otp;
      EditText otpInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.text_view_resend;
      TextView resendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      // The heading must be present too; without it bind throws even though the other four views
      // were found.
      id = R.id.textview_heading;
      TextView textviewHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      return new OnboardingOtpInputBinding((ConstraintLayout) rootView, verifyButton, otpInput,
          errorText, resendText, textviewHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingOtpInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_onboarding_otp_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
