/*
 * Inflates the voicemail playback layout into a parent and binds its play icon and duration text.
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

public final class VoicemailPlaybackBinding {
  /**
   * When the binding is built through inflate, this is the parent passed in, not a view created by
   * the layout.
   */
  private final View rootView;

  public final ImageView imageviewPlayIcon;

  public final TextView textviewDuration;

  private VoicemailPlaybackBinding(View rootView, ImageView imageviewPlayIcon,
      TextView textviewDuration) {
    this.rootView = rootView;
    this.imageviewPlayIcon = imageviewPlayIcon;
    this.textviewDuration = textviewDuration;
  }

  public View getRoot() {
    return rootView;
  }

  public static VoicemailPlaybackBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null parent adds the layout's views to it; requireNonNull above turns a
    // null parent into a NullPointerException with the message "parent".
    inflater.inflate(R.layout.view_voicemail_playback, parent);
    return bind(parent);
  }

  public static VoicemailPlaybackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_play_icon;
      ImageView imageviewPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlayIcon == null) {
        break missingId;
      }

      id = R.id.textview_duration;
      TextView textviewDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDuration == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View works as a root as long as both ids are
      // found below it.
      return new VoicemailPlaybackBinding(rootView, imageviewPlayIcon, textviewDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
