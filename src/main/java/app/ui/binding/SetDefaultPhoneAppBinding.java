/*
 * Binds the set-default-phone-app layout, exposing its make-default button, cancel text and
 * description text under a ConstraintLayout root. inflate creates the tree and passes it to bind.
 * bind requires five child ids, including a Guideline and a heading text, and throws naming the
 * first one it cannot find.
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

public final class SetDefaultPhoneAppBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button makeDefaultButton;

  private SetDefaultPhoneAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button makeDefaultButton, @NonNull Guideline guidelineCenterVertical,
      @NonNull TextView cancelText, @NonNull TextView descriptionText,
      @NonNull TextView headingText) {
    this.rootView = rootView;
    this.makeDefaultButton = makeDefaultButton;
    this.cancelText = cancelText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDefaultPhoneAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here, and the root is added to it just when
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_set_default_phone_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDefaultPhoneAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves it at the missing one. With
    // text_view_cancel absent, the button and guideline resolve and the message names
    // text_view_cancel.
    missingId: {
      id = R.id.button_make_default;
      Button makeDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (makeDefaultButton == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      // A Guideline is a view inside ConstraintLayout, so it is found by id like any other child,
      // and its absence also aborts binding.
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.text_view_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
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

      // The root cast comes after all lookups, so a wrong root type surfaces only when every id
      // resolved.
      return new SetDefaultPhoneAppBinding((ConstraintLayout) rootView, makeDefaultButton,
          guidelineCenterVertical, cancelText, descriptionText, headingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
