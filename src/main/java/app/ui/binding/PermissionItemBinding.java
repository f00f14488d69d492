/*
 * Binds the view_permission_item layout, which is attached to a caller-supplied parent. inflate
 * adds the layout to parent and then runs bind on parent. parent must contain an allow control, a
 * subtitle and a title, or a NullPointerException naming the first missing id is thrown.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.webascender.callerid.R;

import java.util.Objects;

/**
 * View binding for the {@code view_permission_item} layout.
 */
public final class PermissionItemBinding {
  /**
   * The allow control is typed as a TextView, found under id button_allow.
   */
  public final TextView allowButton;

  public final TextView subtitle;

  public final TextView title;

  private PermissionItemBinding(View rootView, TextView allowButton,
      TextView subtitle, TextView title) {
    this.allowButton = allowButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static PermissionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_allow;
      TextView allowButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.text_view_subTitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PermissionItemBinding(rootView, allowButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PermissionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Since bind searches all of parent, a parent holding several copies of this layout yields the
    // first match for each id.
    inflater.inflate(R.layout.view_permission_item, parent);
    return PermissionItemBinding.bind(parent);
  }
}
