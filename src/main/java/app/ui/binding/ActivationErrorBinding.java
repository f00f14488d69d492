/*
 * Holds direct references into the inflated activation-error layout, so callers can reach its root
 * and continue button without doing their own lookups. inflate builds the view tree from the
 * layout resource and hands it to bind. bind checks that every required child id is present and
 * then wraps the tree, and all later access goes through the final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class ActivationErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  private ActivationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ImageView errorFace,
      @NonNull TextView descriptionText, @NonNull TextView headingText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attachToParent alone decides
    // whether the root is added. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_activation_error_with_disable_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // id is written before each lookup, so after a break it still holds the id that was not found.
    // For example, if image_view_error_face is absent, the message carries that id's resource
    // name. All four ids must resolve or bind throws.
    missingId: {
      id = R.id.button_continue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.image_view_error_face;
      ImageView errorFace = ViewBindings.findChildViewById(rootView, id);
      if (errorFace == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that is
      // checked only after all lookups succeed.
      return new ActivationErrorBinding((ConstraintLayout) rootView, continueButton, errorFace,
          descriptionText, headingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
