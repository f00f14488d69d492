/*
 * Holds typed references to the views of the fragment_caller_id_settings_section layout. bind
 * checks seven children by id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with its resource name. inflate is only a front end that creates the layout
 * and calls bind. Four of the checked views become public fields; the two divider views and the
 * title text must exist but are dropped after the check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavidex.stingray.features.views.SettingsItemView;
import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class CallerIdSettingsSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingsItemView callerIdStyleItem;

  /**
   * A ConstraintLayout Group, which shows or hides all of its referenced views together when its
   * own visibility changes.
   */
  @NonNull
  public final Group overlaySpecificGroup;

  @NonNull
  public final SettingsItemView outgoingCallsItem;

  @NonNull
  public final SettingsItemView savedContactsItem;

  /**
   * The divider and title parameters are accepted so that bind can pass every view it found, but
   * the constructor keeps none of them.
   */
  private CallerIdSettingsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsItemView callerIdStyleItem, @NonNull View dividerSavedContactsAndOutgoingCalls,
      @NonNull View dividerStyleAndSavedContacts, @NonNull Group overlaySpecificGroup,
      @NonNull SettingsItemView outgoingCallsItem, @NonNull SettingsItemView savedContactsItem,
      @NonNull TextView textViewCallerIdTitle) {
    this.rootView = rootView;
    this.callerIdStyleItem = callerIdStyleItem;
    this.overlaySpecificGroup = overlaySpecificGroup;
    this.outgoingCallsItem = outgoingCallsItem;
    this.savedContactsItem = savedContactsItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallerIdSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params can be built from it. Attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_caller_id_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallerIdSettingsSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.caller_id_style_item;
      SettingsItemView callerIdStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (callerIdStyleItem == null) {
        break missingId;
      }

      id = R.id.divider_saved_contacts_and_outgoing_calls;
      View dividerSavedContactsAndOutgoingCalls = ViewBindings.findChildViewById(rootView, id);
      if (dividerSavedContactsAndOutgoingCalls == null) {
        break missingId;
      }

      id = R.id.divider_style_and_saved_contacts;
      View dividerStyleAndSavedContacts = ViewBindings.findChildViewById(rootView, id);
      if (dividerStyleAndSavedContacts == null) {
        break missingId;
      }

      id = R.id.groupOverlaySpecificItems;
      // findChildViewById casts to the expected type at this assignment. A view with this id but
      // of another type therefore fails with ClassCastException rather than the missing-id
      // message.
      Group overlaySpecificGroup = ViewBindings.findChildViewById(rootView, id);
      if (overlaySpecificGroup == null) {
        break missingId;
      }

      id = R.id.outgoing_calls_item;
      SettingsItemView outgoingCallsItem = ViewBindings.findChildViewById(rootView, id);
      if (outgoingCallsItem == null) {
        break missingId;
      }

      id = R.id.saved_contacts_item;
      SettingsItemView savedContactsItem = ViewBindings.findChildViewById(rootView, id);
      if (savedContactsItem == null) {
        break missingId;
      }

      id = R.id.text_view_caller_id_title;
      TextView textViewCallerIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCallerIdTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the last check and happens only after all seven
      // children were found.
      return new CallerIdSettingsSectionBinding((ConstraintLayout) rootView, callerIdStyleItem,
          dividerSavedContactsAndOutgoingCalls, dividerStyleAndSavedContacts, overlaySpecificGroup,
          outgoingCallsItem, savedContactsItem, textViewCallerIdTitle);
    }
    // id still holds the value set just before the failed lookup, for example
    // R.id.saved_contacts_item when only that item is missing, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
