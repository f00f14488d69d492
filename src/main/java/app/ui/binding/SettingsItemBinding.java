/*
 * Inflates the settings-item layout straight into a given parent and binds its title and subtitle
 * text views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.webascender.callerid.R;

import java.util.Objects;

public final class SettingsItemBinding {
  public final TextView textViewSubTitle;

  public final TextView textViewTitle;

  private SettingsItemBinding(View rootView, TextView textViewSubTitle,
      TextView textViewTitle) {
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  public static SettingsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate adds the new views to parent, so bind runs
    // on parent itself rather than on a separate root.
    inflater.inflate(R.layout.view_settings_item, parent);
    return bind(parent);
  }

  public static SettingsItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups search below the view passed in; if parent already holds views with these ids, a
      // lookup may return one of those instead of the newly added ones.
      id = R.id.text_view_sub_title;
      TextView textViewSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new SettingsItemBinding(rootView, textViewSubTitle, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
