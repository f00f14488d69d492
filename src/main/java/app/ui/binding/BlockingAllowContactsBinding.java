/*
 * Binds the blocking_allow_contacts layout, whose FrameLayout root must hold one SwitchCompat with
 * id switcher. inflate builds the tree and passes its root to bind, which throws a
 * NullPointerException naming the id if the switch is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.webascender.callerid.R;

/**
 * View binding for the {@code blocking_allow_contacts} layout.
 */
public final class BlockingAllowContactsBinding {
  private final FrameLayout rootView;

  public final SwitchCompat switcher;

  private BlockingAllowContactsBinding(FrameLayout rootView,
      SwitchCompat switcher) {
    this.rootView = rootView;
    this.switcher = switcher;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static BlockingAllowContactsBinding bind(View rootView) {
    int id;
    // With a single lookup, any failure reported below always names R.id.switcher.
    missingId: {
      id = R.id.switcher;
      SwitchCompat switcher = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new BlockingAllowContactsBinding((FrameLayout) rootView, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BlockingAllowContactsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.blocking_allow_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
