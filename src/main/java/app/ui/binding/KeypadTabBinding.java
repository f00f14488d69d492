/*
 * Binds the keypad tab, whose ConstraintLayout root holds a lookup button, an embedded dial pad, a
 * phone-number input and a hint text. inflate builds the tree and hands its root to bind. bind
 * checks each id in order, and for the dial pad it wraps the found view in a nested
 * DialpadBinding. The first missing id makes bind throw a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.webascender.callerid.R;

public final class KeypadTabBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLookup;

  /**
   * Holds the nested binding for the dial pad, so its keys are reached through this object rather
   * than through this class.
   */
  @NonNull
  public final DialpadBinding dialpad;

  @NonNull
  public final EditText edittextPhoneNumber;

  @NonNull
  public final TextView textViewHint;

  /**
   * Called only from bind, with the dial pad already wrapped in its own binding.
   */
  private KeypadTabBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLookup,
      @NonNull DialpadBinding dialpad, @NonNull EditText edittextPhoneNumber,
      @NonNull TextView textViewHint) {
    this.rootView = rootView;
    this.buttonLookup = buttonLookup;
    this.dialpad = dialpad;
    this.edittextPhoneNumber = edittextPhoneNumber;
    this.textViewHint = textViewHint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root. Parent, when given, provides LayoutParams.
    View root = inflater.inflate(R.layout.fragment_keypad_tab, parent, false);
    // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadTabBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button_lookup;
      Button buttonLookup = ViewBindings.findChildViewById(rootView, id);
      if (buttonLookup == null) {
        break missingId;
      }

      id = R.id.dialpad;
      // The dial pad is found as a plain View, because the next step wraps it in its own binding
      // instead of casting it.
      View dialpad = ViewBindings.findChildViewById(rootView, id);
      if (dialpad == null) {
        break missingId;
      }
      // DialpadBinding.bind runs before the phone-number and hint lookups, so anything it throws
      // comes before those ids are checked.
      DialpadBinding binding_dialpad = DialpadBinding.bind(dialpad);

      id = R.id.edittext_phoneNumber;
      EditText edittextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textview_hint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast happens only after every lookup
      // succeeds.
      return new KeypadTabBinding((ConstraintLayout) rootView, buttonLookup, binding_dialpad,
          edittextPhoneNumber, textViewHint);
    }
    // id names the lookup that failed. A failure inside the nested dial pad bind does not reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
