/*
 * Binds the disable-call-screener dialog, whose root is a ConstraintLayout with a heading, a
 * description, a vertical guideline, a disable button and a cancel control. inflate builds the
 * tree and passes its root to bind. bind requires all five ids and keeps only the cancel and
 * disable controls as fields. A missing id makes it throw a NullPointerException naming that id.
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

import androidx.viewbinding.ViewBindings;

import com.webascender.callerid.R;

public final class DisableCallScreenerDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view under button_cancel must be a TextView or a subclass such as
   * Button; any other type throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final Button buttonDisable;

  /**
   * Called only from bind after all five views were found. The guideline, description and heading
   * are not stored.
   */
  private DisableCallScreenerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull Button buttonDisable,
      @NonNull Guideline guidelineCenterVertical, @NonNull TextView textViewDescription,
      @NonNull TextView textviewHeading) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDisable = buttonDisable;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisableCallScreenerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the result. Parent only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_disable_call_screener_dialog, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisableCallScreenerDialogBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_disable;
      Button buttonDisable = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisable == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      // The guideline must exist for bind to succeed, although callers cannot reach it.
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textview_heading;
      TextView textviewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textviewHeading == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs after every lookup succeeds, so a wrong root type
      // throws ClassCastException only when all children are present.
      return new DisableCallScreenerDialogBinding((ConstraintLayout) rootView, buttonCancel,
          buttonDisable, guidelineCenterVertical, textViewDescription, textviewHeading);
    }
    // id holds the first id, in lookup order, that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
