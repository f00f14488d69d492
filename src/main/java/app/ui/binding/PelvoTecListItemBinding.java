/*
 * Binds the block_picker_list_item layout, a ConstraintLayout item with an identity text, an item
 * image, top and bottom info texts and an icon FrameLayout. inflate builds the item and passes its
 * root to bind. bind finds the five children by id in order and holds four of them with the root,
 * throwing a NullPointerException that names the first id it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

/**
 * View binding for the {@code block_picker_list_item} layout.
 */
public final class PelvoTecListItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up under id identity_tv.
   */
  public final TextView identity;

  public final ImageView itemImage;

  /**
   * infoBottom and infoTop come from ids item_info_bottom and item_info_top.
   */
  public final TextView infoBottom;

  public final TextView infoTop;

  private PelvoTecListItemBinding(ConstraintLayout rootView, TextView identity,
      ImageView itemImage, TextView infoBottom, TextView infoTop,
      FrameLayout layoutIcon) {
    this.rootView = rootView;
    this.identity = identity;
    this.itemImage = itemImage;
    this.infoBottom = infoBottom;
    this.infoTop = infoTop;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PelvoTecListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.identity_tv;
      TextView identity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_info_bottom;
      TextView infoBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoBottom == null) {
        break missingId;
      }

      id = R.id.item_info_top;
      TextView infoTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTop == null) {
        break missingId;
      }

      // The icon container is required; without it bind throws even though the texts and image
      // were found.
      id = R.id.layoutIcon;
      FrameLayout layoutIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      // All five lookups must succeed before the root is cast; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PelvoTecListItemBinding((ConstraintLayout) rootView, identity, itemImage,
          infoBottom, infoTop, layoutIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PelvoTecListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps parent's layout parameters available while leaving the choice to
    // attach to attachToParent.
    View root = inflater.inflate(R.layout.block_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
