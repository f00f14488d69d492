/*
 * Turns the block-list screen layout, whose root is a CoordinatorLayout, into an object with typed
 * references to its toolbar, floating action menu, action buttons, list, empty-text and shadow
 * views. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up every required child by id in a fixed order, then either builds the holder or throws.
 * The toolbar part is exposed as its own nested binding rather than as a plain view. All fields
 * are final, so the references set in bind stay the same for the life of the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.stingray.ui.common.fab.FloatingActionButton;
import com.quavidex.stingray.ui.common.fab.FloatingActionsMenu;
import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references to views that are already in the tree; it creates no views itself, except
 * through inflate.
 */
public final class BlockListFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final FloatingActionsMenu blockFabMenu;

  @NonNull
  public final RecyclerView blockListRecyclerView;

  @NonNull
  public final TextView blockListTextView;

  @NonNull
  public final FloatingActionButton enterNumberButton;

  @NonNull
  public final FloatingActionButton fabContactsButton;

  @NonNull
  public final RelativeLayout fabMenuContainer;

  @NonNull
  public final FloatingActionButton fabNumberBeginsWithButton;

  @NonNull
  public final FloatingActionButton fabRecentButton;

  @NonNull
  public final View shadow;

  /**
   * Private, so instances come only from bind, which reaches this constructor only after every
   * lookup returned a non-null view.
   */
  private BlockListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull FloatingActionsMenu blockFabMenu,
      @NonNull RecyclerView blockListRecyclerView, @NonNull TextView blockListTextView,
      @NonNull FloatingActionButton enterNumberButton,
      @NonNull FloatingActionButton fabContactsButton, @NonNull RelativeLayout fabMenuContainer,
      @NonNull FloatingActionButton fabNumberBeginsWithButton,
      @NonNull FloatingActionButton fabRecentButton, @NonNull View shadow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.blockFabMenu = blockFabMenu;
    this.blockListRecyclerView = blockListRecyclerView;
    this.blockListTextView = blockListTextView;
    this.enterNumberButton = enterNumberButton;
    this.fabContactsButton = fabContactsButton;
    this.fabMenuContainer = fabMenuContainer;
    this.fabNumberBeginsWithButton = fabNumberBeginsWithButton;
    this.fabRecentButton = fabRecentButton;
    this.shadow = shadow;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind was given, cast to its concrete type.
    return rootView;
  }

  @NonNull
  public static BlockListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the call returns the layout's own root instead of
    // parent. A non-null parent still supplies the LayoutParams that the root is created with.
    View root = inflater.inflate(R.layout.block_list_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView is invoked on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    // For example, if the layout lacks blockListRecyclerView, the appBar and blockFabMenu lookups
    // succeed and id then holds R.id.blockListRecyclerView. The break skips the return and goes to
    // the throw below with that id.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The field keeps the nested ToolbarBinding built from the found view, not the view itself,
      // so callers reach the toolbar's children through appBar.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.blockFabMenu;
      FloatingActionsMenu blockFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (blockFabMenu == null) {
        break missingId;
      }

      id = R.id.blockListRecyclerView;
      RecyclerView blockListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blockListRecyclerView == null) {
        break missingId;
      }

      id = R.id.blockListTextView;
      TextView blockListTextView = ViewBindings.findChildViewById(rootView, id);
      if (blockListTextView == null) {
        break missingId;
      }

      id = R.id.enterNumberButton;
      FloatingActionButton enterNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (enterNumberButton == null) {
        break missingId;
      }

      id = R.id.fabContactsButton;
      FloatingActionButton fabContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (fabContactsButton == null) {
        break missingId;
      }

      id = R.id.fabMenuContainer;
      RelativeLayout fabMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuContainer == null) {
        break missingId;
      }

      id = R.id.fabNumberBeginsWithButton;
      FloatingActionButton fabNumberBeginsWithButton = ViewBindings.findChildViewById(rootView, id);
      if (fabNumberBeginsWithButton == null) {
        break missingId;
      }

      id = R.id.fabRecentButton;
      FloatingActionButton fabRecentButton = ViewBindings.findChildViewById(rootView, id);
      if (fabRecentButton == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a
      // CoordinatorLayout fails with ClassCastException rather than with the missing-view error.
      return new BlockListFragmentBinding((CoordinatorLayout) rootView, binding_appBar,
          blockFabMenu, blockListRecyclerView, blockListTextView, enterNumberButton,
          fabContactsButton, fabMenuContainer, fabNumberBeginsWithButton, fabRecentButton, shadow);
    }
    // id still holds the last id assigned before the break, which is the one that was not found.
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
