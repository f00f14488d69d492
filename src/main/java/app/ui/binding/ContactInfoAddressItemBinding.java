/*
 * Binds one address entry in a contact-info list: an address text and a horizontal divider line.
 * inflate places the layout's content inside the caller's parent and binds that parent, so parent
 * serves as the root that is searched. Only the address text is kept as a field. The divider must
 * still be present for bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class ContactInfoAddressItemBinding {
  @NonNull
  public final TextView textViewAddress;

  private ContactInfoAddressItemBinding(@NonNull View rootView,
      @NonNull TextView textviewAddress, @NonNull View viewHorizontalLine) {
    // The divider and root passed in are not stored; only the address text is reachable
    // afterwards.
    this.textViewAddress = textviewAddress;
  }

  @NonNull
  public static ContactInfoAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, since @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why parent, not the
    // returned view, is what bind searches.
    inflater.inflate(R.layout.view_contact_info_address_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactInfoAddressItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.textview_address;
      TextView textviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddress == null) {
        break missingId;
      }

      // If the divider id is missing, id ends as R.id.view_horizontal_line and bind throws, even
      // though the textview_address lookup succeeded.
      id = R.id.view_horizontal_line;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      return new ContactInfoAddressItemBinding(rootView, textviewAddress, viewHorizontalLine);
    }
    // The message names whichever of the two ids had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
