/*
 * Inflates the activation-failed dialog layout and binds its views by id, failing fast if a
 * required view is absent. inflate builds the view tree and hands it to bind, which checks three
 * ids in turn and builds the binding only when all are found; callers then use buttonDismiss and
 * the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

public final class ActivationFailedBinding {
  private final ConstraintLayout rootView;

  public final Button buttonDismiss;

  private ActivationFailedBinding(ConstraintLayout rootView,
      Button buttonDismiss, TextView textviewDescription,
      TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivationFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // attaching the view; attaching happens separately below, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_activation_failed_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivationFailedBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the exception below names the first missing view in check order.
    missingId: {
      id = R.id.button_dismiss;
      Button buttonDismiss = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ActivationFailedBinding((ConstraintLayout) rootView, buttonDismiss,
          textviewDescription, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
