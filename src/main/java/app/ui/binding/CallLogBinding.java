/*
 * Gives typed access to the views of the fragment_calllog layout. inflate creates the layout and
 * passes it to bind, which finds each required child by id, wraps two of them in nested bindings
 * and builds the holder. A missing child ends binding with a NullPointerException that names the
 * resource. Callers read the public fields and getRoot after binding, and the holder keeps no
 * other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once through bind, so a holder refers to the views of exactly one
 * inflated tree.
 */
public final class CallLogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContactsInfoBinding contactsInfo;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TextView listTextView;

  @NonNull
  public final ProgressBar loadingMoreProgress;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shadowView;

  /**
   * loadingContainer is required by bind but not stored, so the layout must still contain it even
   * though no field exposes it.
   */
  private CallLogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContactsInfoBinding contactsInfo, @NonNull SearchBarBinding searchBar,
      @NonNull TextView listTextView, @NonNull LinearLayout loadingContainer,
      @NonNull ProgressBar loadingMoreProgress, @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull RecyclerView recyclerView, @NonNull View shadowView) {
    this.rootView = rootView;
    this.contactsInfo = contactsInfo;
    this.searchBar = searchBar;
    this.listTextView = listTextView;
    this.loadingMoreProgress = loadingMoreProgress;
    this.loadingShimmer = loadingShimmer;
    this.recyclerView = recyclerView;
    this.shadowView = shadowView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the inflater can build layout
    // params from it; the view is then added by hand only when asked. Passing attachToParent true
    // with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_calllog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.contactsInfoWrapper;
      View contactsInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactsInfoWrapper == null) {
        break missingId;
      }
      // The found wrapper view is handed to ContactsInfoBinding.bind; any exception thrown there
      // propagates out of this method unchanged rather than through the missing-id path.
      ContactsInfoBinding contactsInfo = ContactsInfoBinding.bind(contactsInfoWrapper);

      id = R.id.layoutSearchBar;
      View layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }
      SearchBarBinding searchBar = SearchBarBinding.bind(layoutSearchBar);

      id = R.id.listTextView;
      TextView listTextView = ViewBindings.findChildViewById(rootView, id);
      if (listTextView == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingMoreProgress;
      ProgressBar loadingMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreProgress == null) {
        break missingId;
      }

      id = R.id.loadingShimmer;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child was found; a root of another
      // type throws ClassCastException here.
      return new CallLogBinding((CoordinatorLayout) rootView, contactsInfo, searchBar, listTextView,
          loadingContainer, loadingMoreProgress, loadingShimmer, recyclerView, shadow);
    }
    // getResourceName expands the recorded id into its full package:type/entry name. For example,
    // if recyclerView is absent, id still holds R.id.recyclerView, so the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
