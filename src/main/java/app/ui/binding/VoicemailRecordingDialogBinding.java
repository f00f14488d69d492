/*
 * Binds the voicemail recording dialog layout and keeps its keep and record buttons, two groups
 * for the before and after recording states, a play ImageButton, a progress bar, a seek bar and
 * four text views. inflate builds the tree and passes the root to bind. bind checks thirteen child
 * IDs in a fixed order, including a guideline and a nested media player layout. It throws a
 * NullPointerException naming the first one it cannot find. Only when every view is present does
 * the private constructor run, so no public field is ever null.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class VoicemailRecordingDialogBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final Button keepButton;

    public final Button recordButton;

    /**
     * Each Group applies its visibility to all the views it references, so one visibility call
     * switches a whole set of views.
     */
    public final androidx.constraintlayout.widget.Group afterRecordingGroup;

    public final androidx.constraintlayout.widget.Group beforeRecordingGroup;

    public final ImageButton playButton;

    public final ProgressBar progressBar;

    public final SeekBar seekBar;

    public final TextView defaultGreetingText;

    public final TextView discardText;

    public final TextView durationText;

    public final TextView headingText;

    /**
     * The guideline and media player layout reach the constructor only as required arguments; no
     * field keeps them.
     */
    private VoicemailRecordingDialogBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, Button keepButton, Button recordButton, androidx.constraintlayout.widget.Group afterRecordingGroup, androidx.constraintlayout.widget.Group beforeRecordingGroup, androidx.constraintlayout.widget.Guideline centerVerticalGuideline, ImageButton playButton, androidx.constraintlayout.widget.ConstraintLayout mediaPlayerLayout, ProgressBar progressBar, SeekBar seekBar, TextView defaultGreetingText, TextView discardText, TextView durationText, TextView headingText) {
        this.rootView = rootView;
        this.keepButton = keepButton;
        this.recordButton = recordButton;
        this.afterRecordingGroup = afterRecordingGroup;
        this.beforeRecordingGroup = beforeRecordingGroup;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.defaultGreetingText = defaultGreetingText;
        this.discardText = discardText;
        this.durationText = durationText;
        this.headingText = headingText;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoicemailRecordingDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the dialog's own root; parent still provides layout
        // params, and addView is called only if attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.fragment_voicemail_recording_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoicemailRecordingDialogBinding bind(android.view.View rootView) {
        int id;
        // Each miss breaks out with id holding the view just searched, so the error reports the
        // first absent view in the order below.
        missingId: {
            id = R.id.button_keep;
            Button keepButton = ViewBindings.findChildViewById(rootView, id);
            if (keepButton == null) {
                break missingId;
            }

            id = R.id.button_record;
            Button recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = R.id.group_after_recording;
            androidx.constraintlayout.widget.Group afterRecordingGroup = ViewBindings.findChildViewById(rootView, id);
            if (afterRecordingGroup == null) {
                break missingId;
            }

            id = R.id.group_before_recording;
            androidx.constraintlayout.widget.Group beforeRecordingGroup = ViewBindings.findChildViewById(rootView, id);
            if (beforeRecordingGroup == null) {
                break missingId;
            }

            id = R.id.guideline_center_vertical;
            // A Guideline is itself a View, so the same child lookup finds it; the layout must
            // contain it for bind to succeed.
            androidx.constraintlayout.widget.Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerVerticalGuideline == null) {
                break missingId;
            }

            id = R.id.imageview_play;
            // The view under imageview_play must be an ImageButton or a subclass. Any other type
            // throws ClassCastException instead of the missing-ID error.
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.layout_media_player;
            androidx.constraintlayout.widget.ConstraintLayout mediaPlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaPlayerLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The ID seekbar is also bound by another dialog layout; lookups are limited to this
            // rootView, so the two do not clash.
            id = R.id.seekbar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.text_view_default_greeting;
            TextView defaultGreetingText = ViewBindings.findChildViewById(rootView, id);
            if (defaultGreetingText == null) {
                break missingId;
            }

            id = R.id.textview_discard;
            TextView discardText = ViewBindings.findChildViewById(rootView, id);
            if (discardText == null) {
                break missingId;
            }

            id = R.id.textview_duration;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // Last check. A layout missing only textview_heading gets through twelve lookups and
            // then fails here with that ID in the message.
            id = R.id.textview_heading;
            TextView headingText = ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameters. Several share a type,
            // such as the four TextViews and the two Groups, so a swap would compile but would
            // bind the wrong views.
            return new VoicemailRecordingDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, keepButton, recordButton, afterRecordingGroup, beforeRecordingGroup, centerVerticalGuideline, playButton, mediaPlayerLayout, progressBar, seekBar, defaultGreetingText, discardText, durationText, headingText);
        }
        // The resource name is looked up only on the failure path, to make the exception message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
