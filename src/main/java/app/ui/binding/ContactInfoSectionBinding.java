/*
 * Binds the fragment_contact_info_section layout and exposes its address and numbers containers.
 * bind looks up three children and, between those lookups, treats the root itself as the wrapper
 * view. The wrapper and the title are passed to the constructor but not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class ContactInfoSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout numbersLayout;

  /**
   * layoutContactInfoWrapper and textviewContactInfoTitle are accepted only to match the lookups
   * in bind; neither is stored.
   */
  private ContactInfoSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull ConstraintLayout layoutContactInfoWrapper,
      @NonNull LinearLayout numbersLayout, @NonNull TextView textviewContactInfoTitle) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.numbersLayout = numbersLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the view unattached, then adds it to parent only on request; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_contact_info_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactInfoSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      // The wrapper is the root view itself, not a child, so it needs no lookup and cannot be
      // reported missing. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, before the remaining lookups run.
      ConstraintLayout layoutContactInfoWrapper = (ConstraintLayout) rootView;

      id = R.id.layout_numbers;
      LinearLayout layoutNumbers = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumbers == null) {
        break missingId;
      }

      id = R.id.textview_contact_info_title;
      TextView textviewContactInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactInfoTitle == null) {
        break missingId;
      }

      return new ContactInfoSectionBinding((ConstraintLayout) rootView, layoutAddress, layoutContactInfoWrapper, layoutNumbers, textviewContactInfoTitle);
    }
    // This point is reached only via break, so id is the last one assigned: R.id.layout_address,
    // R.id.layout_numbers or R.id.textview_contact_info_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
