/*
 * Binds one log_item row and exposes its call button, icons and three text views as final fields.
 * bind looks up the seven children in a fixed order and throws a NullPointerException naming the
 * first absent one. inflate creates the row and delegates to bind. Every looked-up view is stored,
 * under a field name that differs from its layout id: call_btn becomes callButton and title_tv
 * becomes titleText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class LogItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final ImageView callStateIcon;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final ImageView logItemImage;

  @NonNull
  public final ImageView nameAvailableIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the same order as the lookups in bind, and each is stored as given.
   */
  private LogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton callButton,
      @NonNull ImageView callStateIcon, @NonNull TextView identityText,
      @NonNull ImageView logItemImage, @NonNull ImageView nameAvailableIcon,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callStateIcon = callStateIcon;
    this.identityText = identityText;
    this.logItemImage = logItemImage;
    this.nameAvailableIcon = nameAvailableIcon;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params for the row without attaching it. The view is added only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.call_btn;
      // findChildViewById searches every descendant of rootView but not rootView itself, so the
      // button may sit inside nested containers.
      ImageButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.call_state_iv;
      ImageView callStateIv = ViewBindings.findChildViewById(rootView, id);
      if (callStateIv == null) {
        break missingId;
      }

      id = R.id.identity_tv;
      TextView identityTv = ViewBindings.findChildViewById(rootView, id);
      if (identityTv == null) {
        break missingId;
      }

      id = R.id.log_item_image;
      ImageView logItemImage = ViewBindings.findChildViewById(rootView, id);
      if (logItemImage == null) {
        break missingId;
      }

      id = R.id.nameAvailableIv;
      ImageView nameAvailableIv = ViewBindings.findChildViewById(rootView, id);
      if (nameAvailableIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast happens only once all seven children are found.
      return new LogItemBinding((LinearLayout) rootView, callBtn, callStateIv, identityTv,
          logItemImage, nameAvailableIv, timeTv, titleTv);
    }
    // For example, a row layout lacking time_tv passes the first five checks and breaks at the
    // sixth, so the message names the time_tv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
