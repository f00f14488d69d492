/*
 * Checks that a dialpad view tree contains every key and control it needs, and keeps only its
 * GridLayout root. There is no inflate method, so the caller supplies an existing view tree to
 * bind. bind casts the root first and then looks up fifteen child ids: the twelve keys plus the
 * dismiss, erase and main buttons. If any id is absent, it throws with that id's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavidex.stingray.features.views.DialpadButton;
import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class DialpadBinding {
  @NonNull
  private final GridLayout rootView;

  private DialpadBinding(@NonNull GridLayout rootView, @NonNull GridLayout gridLayout,
      @NonNull ImageButton dismissButton, @NonNull DialpadButton eight,
      @NonNull ImageButton eraseButton, @NonNull DialpadButton five, @NonNull DialpadButton four,
      @NonNull DialpadButton hash, @NonNull FloatingActionButton mainButton,
      @NonNull DialpadButton nine, @NonNull DialpadButton one, @NonNull DialpadButton seven,
      @NonNull DialpadButton six, @NonNull DialpadButton star, @NonNull DialpadButton three,
      @NonNull DialpadButton two, @NonNull DialpadButton zero) {
    this.rootView = rootView;
  }

  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a GridLayout throws
      // ClassCastException at once instead of a missing-id error. The same object is later passed
      // as both rootView and gridLayout.
      GridLayout gridLayout = (GridLayout) rootView;

      // id is set before each lookup, so a break leaves it at the first id not found. With hash
      // absent, for example, dismissButton through four resolve and the exception names hash.
      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.eight;
      DialpadButton eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.eraseButton;
      ImageButton eraseButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }

      id = R.id.five;
      DialpadButton five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      DialpadButton four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.hash;
      DialpadButton hash = ViewBindings.findChildViewById(rootView, id);
      if (hash == null) {
        break missingId;
      }

      // mainButton is typed as the Material FloatingActionButton, so a view of another class under
      // this id fails with ClassCastException rather than reaching the null check.
      id = R.id.mainButton;
      FloatingActionButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.nine;
      DialpadButton nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      DialpadButton one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.seven;
      DialpadButton seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      DialpadButton six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.star;
      DialpadButton star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.three;
      DialpadButton three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      DialpadButton two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      DialpadButton zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new DialpadBinding(gridLayout, gridLayout, dismissButton, eight, eraseButton, five,
          four, hash, mainButton, nine, one, seven, six, star, three, two, zero);
    }
    // Runs only after a break; getResourceName turns the integer id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
