/*
 * Binds the view_contact_info_number_item layout, which is inflated into a caller-supplied parent
 * and bound by searching that parent. inflate attaches the layout to parent and then runs bind on
 * parent itself, so the four required views are looked up among parent's descendants. bind can
 * also be given any existing container that holds them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.webascender.callerid.R;

import java.util.Objects;

/**
 * View binding for the {@code view_contact_info_number_item} layout.
 */
public final class ContactInfoNumberItemBinding {
  public final ImageView messageIcon;

  public final TextView contactInfoLine;

  public final TextView contactInfoNumber;

  public final View horizontalLine;

  private ContactInfoNumberItemBinding(View rootView, ImageView messageIcon,
      TextView contactInfoLine, TextView contactInfoNumber,
      View horizontalLine) {
    this.messageIcon = messageIcon;
    this.contactInfoLine = contactInfoLine;
    this.contactInfoNumber = contactInfoNumber;
    this.horizontalLine = horizontalLine;
  }

  public static ContactInfoNumberItemBinding bind(View rootView) {
    int id;
    // The id is set before each search, so a failed lookup leaves it naming the missing view. The
    // code after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.image_view_message_icon;
      ImageView messageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.textview_contact_info_line;
      TextView contactInfoLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLine == null) {
        break missingId;
      }

      id = R.id.textview_contact_info_number;
      TextView contactInfoNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactInfoNumber == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      return new ContactInfoNumberItemBinding(rootView, messageIcon, contactInfoLine,
          contactInfoNumber, horizontalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContactInfoNumberItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is required because the layout is attached to it and it is what bind searches. A null
    // parent fails here with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent. If parent already holds views with these ids,
    // for example from an earlier call, bind may find those first.
    inflater.inflate(R.layout.view_contact_info_number_item, parent);
    return ContactInfoNumberItemBinding.bind(parent);
  }
}
