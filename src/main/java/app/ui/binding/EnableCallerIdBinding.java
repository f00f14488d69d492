/*
 * Binds the enable-caller-id onboarding screen, whose root is a ConstraintLayout with a heading, a
 * description, a preview message, two success images, an activate button and a skip text. inflate
 * builds the tree and calls bind. bind checks seven ids in a fixed order and keeps only the
 * activate button and the skip text, the two views callers act on. The first missing id is named
 * in the NullPointerException that bind throws.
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

import androidx.viewbinding.ViewBindings;

import com.webascender.callerid.R;

public final class EnableCallerIdBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonActivate;

  @NonNull
  public final TextView textViewSkip;

  /**
   * Reached only from bind after all seven lookups. The images, description, preview message and
   * heading are accepted but not stored.
   */
  private EnableCallerIdBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonActivate,
      @NonNull ImageView imageViewSuccessIcon, @NonNull ImageView imageViewSuccessLogoIcon,
      @NonNull TextView textViewDescription, @NonNull TextView textviewPreviewMessage,
      @NonNull TextView textViewSkip, @NonNull TextView textviewHeading) {
    this.rootView = rootView;
    this.buttonActivate = buttonActivate;
    this.textViewSkip = textViewSkip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root that bind casts. Parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_enable_caller_id, parent, false);
    // Requires a non-null parent when attaching, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableCallerIdBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    // Example: if image_view_success_logo_icon is missing, button_activate and
    // image_view_success_icon pass, id holds R.id.image_view_success_logo_icon, and control jumps
    // to the throw.
    missingId: {
      id = R.id.button_activate;
      Button buttonActivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivate == null) {
        break missingId;
      }

      id = R.id.image_view_success_icon;
      ImageView imageViewSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSuccessIcon == null) {
        break missingId;
      }

      id = R.id.image_view_success_logo_icon;
      ImageView imageViewSuccessLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSuccessLogoIcon == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The local is named textview but the id looked up is text_view_preview_message. The id
      // decides what bind requires.
      id = R.id.text_view_preview_message;
      TextView textviewPreviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewPreviewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_skip;
      TextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView textviewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven views are found.
      return new EnableCallerIdBinding((ConstraintLayout) rootView, buttonActivate,
          imageViewSuccessIcon, imageViewSuccessLogoIcon, textViewDescription,
          textviewPreviewMessage, textViewSkip, textviewHeading);
    }
    // id still holds the failing id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
