/*
 * Binds the caller grid layout, which has two plain containers and three header sections, each
 * header wrapped in its own SectionHeaderBinding. inflate builds the tree and passes it to bind,
 * which looks up five ids in a fixed order and returns a binding only if every one is found; a
 * missing id ends in a NullPointerException that names it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webascender.callerid.R;

public final class CallerGridViewBinding {
  private final LinearLayout rootView;

  /**
   * This field and the other header fields are nested bindings, so callers reach the header text
   * through them, for example bottomHeader.sectionText.
   */
  public final SectionHeaderBinding bottomHeader;

  public final LinearLayout businessesContainer;

  public final SectionHeaderBinding businessesHeader;

  public final LinearLayout peopleContainer;

  public final SectionHeaderBinding peopleHeader;

  private CallerGridViewBinding(LinearLayout rootView, SectionHeaderBinding bottomHeader,
      LinearLayout businessesContainer, SectionHeaderBinding businessesHeader,
      LinearLayout peopleContainer, SectionHeaderBinding peopleHeader) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.businessesContainer = businessesContainer;
    this.businessesHeader = businessesHeader;
    this.peopleContainer = peopleContainer;
    this.peopleHeader = peopleHeader;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CallerGridViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, when requested, happens through
    // addView.
    View root = inflater.inflate(R.layout.caller_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CallerGridViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomHeader;
      View bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so a header without its own section_subtext or
      // section_text throws from SectionHeaderBinding.bind before the remaining ids here are
      // checked.
      SectionHeaderBinding binding_bottomHeader = SectionHeaderBinding.bind(bottomHeader);

      id = R.id.businessesContainer;
      LinearLayout businessesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (businessesContainer == null) {
        break missingId;
      }

      id = R.id.businessesHeader;
      View businessesHeader = ViewBindings.findChildViewById(rootView, id);
      if (businessesHeader == null) {
        break missingId;
      }
      SectionHeaderBinding binding_businessesHeader = SectionHeaderBinding.bind(businessesHeader);

      id = R.id.peopleContainer;
      LinearLayout peopleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (peopleContainer == null) {
        break missingId;
      }

      id = R.id.peopleHeader;
      View peopleHeader = ViewBindings.findChildViewById(rootView, id);
      if (peopleHeader == null) {
        break missingId;
      }
      SectionHeaderBinding binding_peopleHeader = SectionHeaderBinding.bind(peopleHeader);

      // The cast of rootView to LinearLayout comes only after all five lookups succeed; a root of
      // another type then throws ClassCastException instead of the missing-view exception.
      return new CallerGridViewBinding((LinearLayout) rootView, binding_bottomHeader,
          businessesContainer, binding_businessesHeader, peopleContainer, binding_peopleHeader);
    }
    // getResourceName turns id into the form package:id/entry, for example ending in
    // id/peopleContainer when that container is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
