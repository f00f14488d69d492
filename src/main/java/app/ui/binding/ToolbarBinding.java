/*
 * Binds a layout whose root is an AppBarLayout containing a Toolbar with id toolBar, and exposes
 * only that toolbar. It offers no inflate or getRoot, so callers bind a view they already hold.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-id NullPointerException.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.toolBar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarBinding((AppBarLayout) rootView, appBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
