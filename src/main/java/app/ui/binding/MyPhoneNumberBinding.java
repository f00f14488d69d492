/*
 * Binds the my-phone-number screen, whose ConstraintLayout root holds a toolbar, a phone-number
 * text, a verified text and a change button. inflate builds the tree and passes its root to bind.
 * bind requires all four ids and keeps the button, the number text and the toolbar as fields. The
 * first missing id is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class MyPhoneNumberBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChange;

  @NonNull
  public final TextView textViewPhoneNumber;

  /**
   * Filled from the view found under R.id.toolBar; the id differs in case from this field's name.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all four lookups succeed. The verified text is accepted but not
   * stored.
   */
  private MyPhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonChange,
      @NonNull TextView textviewPhoneNumber, @NonNull TextView textviewVerified,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonChange = buttonChange;
    this.textViewPhoneNumber = textviewPhoneNumber;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the result for bind to cast.
    View root = inflater.inflate(R.layout.fragment_my_phone_number, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPhoneNumberBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button_change;
      Button buttonChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.textview_phone_number;
      TextView textviewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhoneNumber == null) {
        break missingId;
      }

      // The verified text must be present for bind to succeed, although no field exposes it.
      id = R.id.textview_verified;
      TextView textviewVerified = ViewBindings.findChildViewById(rootView, id);
      if (textviewVerified == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new MyPhoneNumberBinding((ConstraintLayout) rootView, buttonChange, textviewPhoneNumber,
          textviewVerified, toolBar);
    }
    // id holds the first id, in the order above, that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
