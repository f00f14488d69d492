/*
 * Inflates the detail-section layout and binds its two text views, exposing sectionText and the
 * LinearLayout root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webascender.callerid.R;

public final class DetailSectionBinding {
  private final LinearLayout rootView;

  public final TextView sectionText;

  private DetailSectionBinding(LinearLayout rootView, TextView sectionSubtext,
      TextView sectionText) {
    this.rootView = rootView;
    this.sectionText = sectionText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_section, parent, false);
    // With attachToParent true, the new root is appended as the last child of parent; a null
    // parent then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailSectionBinding bind(View rootView) {
    int id;
    missingId: {
      // Both text views are required, and section_subtext is checked first, so if both are missing
      // the error names section_subtext.
      id = R.id.section_subtext;
      TextView sectionSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtext == null) {
        break missingId;
      }

      id = R.id.section_text;
      TextView sectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last; a root of another type that holds both ids
      // throws ClassCastException.
      return new DetailSectionBinding((LinearLayout) rootView, sectionSubtext, sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
