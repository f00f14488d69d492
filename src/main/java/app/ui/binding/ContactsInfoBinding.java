/*
 * Binds a contacts-info panel whose root is a FrameLayout and exposes the panel, its dismiss
 * button, a title text and the root itself. Only bind is offered, so callers pass in a view that
 * is already inflated.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webascender.callerid.R;

public final class ContactsInfoBinding {
  public final LinearLayout contactsInfo;

  public final ImageButton dismissContactsInfo;

  /**
   * Holds the same object as the view passed to bind, cast to FrameLayout.
   */
  public final FrameLayout root;

  public final TextView titlePrefix;

  private ContactsInfoBinding(FrameLayout rootView, LinearLayout contactsInfo,
      ImageButton dismissContactsInfo, FrameLayout root,
      TextView titlePrefix) {
    this.contactsInfo = contactsInfo;
    this.dismissContactsInfo = dismissContactsInfo;
    this.root = root;
    this.titlePrefix = titlePrefix;
  }

  public static ContactsInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contactsInfo;
      LinearLayout contactsInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactsInfo == null) {
        break missingId;
      }

      id = R.id.dismissContactsInfo;
      ImageButton dismissContactsInfo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (dismissContactsInfo == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so a non-FrameLayout root that has both views
      // throws ClassCastException before titlePrefix is checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.titlePrefix;
      TextView titlePrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlePrefix == null) {
        break missingId;
      }

      return new ContactsInfoBinding((FrameLayout) rootView, contactsInfo, dismissContactsInfo, root,
          titlePrefix);
    }
    // id still holds the last id tried, so the message names whichever of the three views was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
