/*
 * Binds an already inflated search bar, whose root must be a FrameLayout containing a left button,
 * a right button and a text input. Unlike the other bindings, it offers only bind and no inflate,
 * so callers supply the view. bind checks the three ids in order and keeps only the text input as
 * a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.webascender.callerid.R;

/**
 * The binding for search bar layout
 */
public final class SearchBarBinding {
  @NonNull
  public final EditText searchBar;

  /**
   * The FrameLayout arrives twice, as root and as frameLayout, because bind passes the same cast
   * root for both. Only the text input is stored.
   */
  private SearchBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull Button leftButton, @NonNull Button rightButton, @NonNull EditText searchBar) {
    this.searchBar = searchBar;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when all three children exist.
      FrameLayout rootView2 = (FrameLayout) rootView;
      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // The view under searchBar must be an EditText or a subclass, or the assignment throws
      // ClassCastException.
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new SearchBarBinding(rootView2, rootView2, leftButton, rightButton, searchBar);
    }
    // id names the first of leftButton, rightButton and searchBar that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
