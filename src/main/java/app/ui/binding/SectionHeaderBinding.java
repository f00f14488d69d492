/*
 * Binds a section header view, a LinearLayout root with a subtext and a main text, and exposes the
 * root and sectionText. Only bind is offered; CallerGridViewBinding uses it for each of its header
 * sections.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webascender.callerid.R;

public final class SectionHeaderBinding {
  public final LinearLayout rootView;

  public final TextView sectionText;

  private SectionHeaderBinding(LinearLayout rootView, LinearLayout detailHeader,
      TextView sectionSubtext, TextView sectionText) {
    this.rootView = rootView;
    this.sectionText = sectionText;
  }

  public static SectionHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both text views are present.
      LinearLayout detailHeader = (LinearLayout) rootView;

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

      return new SectionHeaderBinding((LinearLayout) rootView, detailHeader, sectionSubtext,
          sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
