/*
 * Inflates the voicemail call-details layout into a parent and binds its play and share icons,
 * date-time and duration texts and a horizontal divider view. inflate fills parent and then binds
 * against parent, so the binding has no separate root and no getRoot.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.webascender.callerid.R;

import java.util.Objects;

public final class VoicemailCallDetailsBinding {
  public final ImageView imageviewPlayIcon;

  public final ImageView imageviewShareIcon;

  public final TextView textviewDatetime;

  public final TextView textviewDuration;

  /**
   * Typed as plain View, so no cast is applied, and any widget with this id satisfies the lookup.
   */
  public final View viewHorizontalLine;

  private VoicemailCallDetailsBinding(View rootView, ImageView imageviewPlayIcon,
      ImageView imageviewShareIcon, TextView textviewDatetime,
      TextView textviewDuration, View viewHorizontalLine) {
    this.imageviewPlayIcon = imageviewPlayIcon;
    this.imageviewShareIcon = imageviewShareIcon;
    this.textviewDatetime = textviewDatetime;
    this.textviewDuration = textviewDuration;
    this.viewHorizontalLine = viewHorizontalLine;
  }

  public static VoicemailCallDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected here with NullPointerException("parent"), because the inflate call
    // below needs a parent to add the views to.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_voicemail_call_details, parent);
    // bind receives the parent, so its lookups cover every view in parent, not only those from
    // this layout.
    return bind(parent);
  }

  public static VoicemailCallDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_play_icon;
      ImageView imageviewPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlayIcon == null) {
        break missingId;
      }

      id = R.id.imageview_share_icon;
      ImageView imageviewShareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewShareIcon == null) {
        break missingId;
      }

      id = R.id.textview_datetime;
      TextView textviewDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDatetime == null) {
        break missingId;
      }

      id = R.id.textview_duration;
      TextView textviewDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDuration == null) {
        break missingId;
      }

      id = R.id.view_horizontal_line;
      // No cast here; only a missing id can make this step fail.
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      return new VoicemailCallDetailsBinding(rootView, imageviewPlayIcon, imageviewShareIcon,
          textviewDatetime, textviewDuration, viewHorizontalLine);
    }
    // Example: if textview_duration is missing, id was last set to R.id.textview_duration, so that
    // name is reported and the divider is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
