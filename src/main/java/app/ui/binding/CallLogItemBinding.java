/*
 * Binds one call-log row laid out in a ConstraintLayout: an avatar image with an identity-text
 * overlay, a call-state icon, title, number, reason and date-time texts, and a voicemail playback
 * view. inflate creates the row's view tree, optionally attaches it to a parent, and hands the
 * root to bind. bind resolves the nine required ids in sequence and throws on the first one that
 * is missing. A spacer view is among those required ids but is not exposed as a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavidex.stingray.features.views.VoicemailPlaybackView;
import com.webascender.callerid.R;

import androidx.viewbinding.ViewBindings;

public final class CallLogItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewCallState;

  @NonNull
  public final TextView textViewAvatarIdentity;

  @NonNull
  public final TextView textViewDatetime;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewReason;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final VoicemailPlaybackView voicemailPlayback;

  /**
   * Called only by bind with views that were all found. The spacer is accepted here but not
   * stored.
   */
  private CallLogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewCallState,
      @NonNull Space spaceAvatar, @NonNull TextView textViewAvatarIdentity,
      @NonNull TextView textViewDatetime, @NonNull TextView textViewNumber,
      @NonNull TextView textViewReason, @NonNull TextView textViewTitle,
      @NonNull VoicemailPlaybackView voicemailPlayback) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewCallState = imageViewCallState;
    this.textViewAvatarIdentity = textViewAvatarIdentity;
    this.textViewDatetime = textViewDatetime;
    this.textViewNumber = textViewNumber;
    this.textViewReason = textViewReason;
    this.textViewTitle = textViewTitle;
    this.voicemailPlayback = voicemailPlayback;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static CallLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root, which bind needs for its cast.
    // Parent, when given, only provides LayoutParams.
    View root = inflater.inflate(R.layout.view_call_log_item, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    // Example: if voicemail_playback is missing, the eight earlier lookups pass, id ends as
    // R.id.voicemail_playback, and the block exits to the throw.
    missingId: {
      id = R.id.imageview_avatar;
      ImageView imageviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAvatar == null) {
        break missingId;
      }

      id = R.id.imageview_call_state;
      ImageView imageviewCallState = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCallState == null) {
        break missingId;
      }

      // The spacer must exist for bind to succeed, so removing it from the layout makes every bind
      // of this row throw.
      id = R.id.space_avatar;
      Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.textview_avatar_identity;
      TextView textviewAvatarIdentity = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvatarIdentity == null) {
        break missingId;
      }

      id = R.id.textview_datetime;
      TextView textviewDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textviewDatetime == null) {
        break missingId;
      }

      id = R.id.textview_number;
      TextView textviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewNumber == null) {
        break missingId;
      }

      id = R.id.textview_reason;
      TextView textviewReason = ViewBindings.findChildViewById(rootView, id);
      if (textviewReason == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.voicemail_playback;
      // findChildViewById returns the found view under the declared type, so the
      // voicemail_playback view must be a VoicemailPlaybackView or a subclass, or the assignment
      // throws ClassCastException.
      VoicemailPlaybackView voicemailPlayback = ViewBindings.findChildViewById(rootView, id);
      if (voicemailPlayback == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout. It runs only after all nine
      // children are found.
      return new CallLogItemBinding((ConstraintLayout) rootView, imageviewAvatar, imageviewCallState,
          spaceAvatar, textviewAvatarIdentity, textviewDatetime, textviewNumber, textviewReason,
          textviewTitle, voicemailPlayback);
    }
    // id holds the id of the view that was not found, and getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
