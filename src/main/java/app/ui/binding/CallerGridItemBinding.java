/*
 * Binds the caller_grid_item layout, a LinearLayout root holding an image, a border view and two
 * text views for a name and its initials. inflate builds the tree and passes its root to bind.
 * bind resolves the four children by id in a fixed order and returns them in one holder, or throws
 * a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webascender.callerid.R;

/**
 * View binding for the {@code caller_grid_item} layout.
 */
public final class CallerGridItemBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  /**
   * Typed only as View, so a view of any class with id imageBorder satisfies the lookup.
   */
  public final View imageBorder;

  public final TextView name;

  public final TextView nameInitials;

  private CallerGridItemBinding(LinearLayout rootView, LinearLayout root,
      ImageView image, View imageBorder, TextView name,
      TextView nameInitials) {
    this.rootView = rootView;
    this.image = image;
    this.imageBorder = imageBorder;
    this.name = name;
    this.nameInitials = nameInitials;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CallerGridItemBinding bind(View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every child exists.
    LinearLayout root = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBorder;
      View imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameInitials;
      TextView nameInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameInitials == null) {
        break missingId;
      }

      return new CallerGridItemBinding(root, root, image, imageBorder, name,
          nameInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CallerGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; the item joins it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.caller_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
