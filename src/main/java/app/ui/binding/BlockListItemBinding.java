/*
 * Gives typed access to the views of the block_list_item layout. inflate turns the layout into a
 * view tree and hands its root to bind, which looks up the four required children by id and holds
 * them, with the FrameLayout root, in one immutable object. bind also works on a tree inflated
 * elsewhere. A missing child stops binding with a NullPointerException that names the resource id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.webascender.callerid.R;

/**
 * View binding for the {@code block_list_item} layout.
 */
public final class BlockListItemBinding {
  /**
   * Root of the item, handed out only through getRoot.
   */
  private final FrameLayout rootView;

  public final ImageView icon;

  public final ImageButton removeButton;

  public final TextView subtitle;

  public final TextView title;

  private BlockListItemBinding(FrameLayout rootView, ImageView icon,
      ImageButton removeButton, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.removeButton = removeButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static BlockListItemBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so when a child is null the break leaves id naming
    // that child, and the lines after the block report it. The first missing child in this order
    // is the one named.
    missingId: {
      id = R.id.icon_imageview;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageButton removeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only once all children are found, so a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new BlockListItemBinding((FrameLayout) rootView, icon, removeButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BlockListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. It is added below only on request, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.block_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
