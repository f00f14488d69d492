/*
 * Binds the fragment_onboarding_landing layout, a ConstraintLayout root with a get-started button,
 * a logo image, a terms check box and a terms text view. inflate builds the tree and passes its
 * root to bind, which resolves all four children in a fixed order. The logo must exist for binding
 * to succeed, and the first absent id is reported in a NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

/**
 * View binding for the {@code fragment_onboarding_landing} layout.
 */
public final class OnboardingLandingBinding {
  private final ConstraintLayout rootView;

  public final Button getStartedButton;

  /**
   * Looked up under id tc_checkbox.
   */
  public final CheckBox termsCheckBox;

  /**
   * Looked up under id text_view_terms_and_conditions.
   */
  public final TextView termsText;

  private OnboardingLandingBinding(ConstraintLayout rootView,
      Button getStartedButton, ImageView imageViewLogo,
      CheckBox termsCheckBox, TextView termsText) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.termsCheckBox = termsCheckBox;
    this.termsText = termsText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingLandingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_get_started;
      Button getStartedButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      // Must be present like the others, or bind throws naming imageViewLogo.
      id = R.id.imageViewLogo;
      ImageView imageViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.tc_checkbox;
      CheckBox termsCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.text_view_terms_and_conditions;
      TextView termsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new OnboardingLandingBinding((ConstraintLayout) rootView, getStartedButton,
          imageViewLogo, termsCheckBox, termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned rather than parent; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_onboarding_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
