/*
 * Binds the fragment_onboarding_permission layout, a ConstraintLayout root with a continue button,
 * a LinearLayout for permission entries, a description and a heading. inflate builds the tree and
 * passes its root to bind. bind finds the four children by id in order and returns them with the
 * root, or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

/**
 * View binding for the {@code fragment_onboarding_permission} layout.
 */
public final class OnboardingPermissionBinding {
  private final ConstraintLayout rootView;

  public final Button continueButton;

  /**
   * Looked up under id layout_permissions. Because the field is typed LinearLayout, a view of
   * another class under that id fails the cast in bind.
   */
  public final LinearLayout permissionsLayout;

  public final TextView description;

  public final TextView heading;

  private OnboardingPermissionBinding(ConstraintLayout rootView,
      Button continueButton, LinearLayout permissionsLayout,
      TextView description, TextView heading) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.permissionsLayout = permissionsLayout;
    this.description = description;
    this.heading = heading;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingPermissionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_continue;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.layout_permissions;
      LinearLayout permissionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new OnboardingPermissionBinding((ConstraintLayout) rootView, continueButton,
          permissionsLayout, description, heading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true, so bind always
    // gets the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
