/*
 * Binds the voicemail play dialog layout and keeps typed references to its call, play and speaker
 * buttons, a transcription group, a seek bar and six text views. inflate builds the tree and
 * delegates to bind. bind checks twelve child IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. When all are present, it passes them
 * to the private constructor, which stores them in public final fields for callers to read.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class VoicemailPlayDialogBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageButton callButton;

    public final android.widget.ImageButton playButton;

    public final android.widget.ImageButton speakerButton;

    /**
     * Toggling this Group's visibility shows or hides every view it references at once.
     */
    public final androidx.constraintlayout.widget.Group transcriptionGroup;

    /**
     * SeekBar found under the ID seekbar; the same ID name is also bound in another layout, since
     * each lookup is scoped to its own root.
     */
    public final android.widget.SeekBar seekBar;

    public final android.widget.TextView dateTimeText;

    public final android.widget.TextView durationText;

    public final android.widget.TextView headingText;

    public final android.widget.TextView numberText;

    public final android.widget.TextView totalDurationText;

    public final android.widget.TextView transcriptText;

    /**
     * The constructor receives a transcript heading view but stores no field for it; bind still
     * requires that view to be present.
     */
    private VoicemailPlayDialogBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageButton callButton, android.widget.ImageButton playButton, android.widget.ImageButton speakerButton, androidx.constraintlayout.widget.Group transcriptionGroup, android.widget.SeekBar seekBar, android.widget.TextView dateTimeText, android.widget.TextView durationText, android.widget.TextView headingText, android.widget.TextView numberText, android.widget.TextView totalDurationText, android.widget.TextView transcriptText, android.widget.TextView transcriptHeadingText) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.playButton = playButton;
        this.speakerButton = speakerButton;
        this.transcriptionGroup = transcriptionGroup;
        this.seekBar = seekBar;
        this.dateTimeText = dateTimeText;
        this.durationText = durationText;
        this.headingText = headingText;
        this.numberText = numberText;
        this.totalDurationText = totalDurationText;
        this.transcriptText = transcriptText;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoicemailPlayDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the dialog root itself; parent only
        // supplies layout params unless attachToParent asks for addView.
        android.view.View root = inflater.inflate(R.layout.fragment_voicemail_play_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoicemailPlayDialogBinding bind(android.view.View rootView) {
        int id;
        // The order of checks decides which ID is reported. For example, a layout missing both
        // button_play and seekbar reports button_play, because it is checked third and seekbar
        // fifth.
        missingId: {
            id = R.id.button_call;
            // findChildViewById is generic, so the ImageButton type is inferred from the
            // assignment. A view with this ID but of another type throws ClassCastException.
            android.widget.ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.button_play;
            android.widget.ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.button_speaker;
            android.widget.ImageButton speakerButton = ViewBindings.findChildViewById(rootView, id);
            if (speakerButton == null) {
                break missingId;
            }

            id = R.id.group_transcription;
            androidx.constraintlayout.widget.Group transcriptionGroup = ViewBindings.findChildViewById(rootView, id);
            if (transcriptionGroup == null) {
                break missingId;
            }

            id = R.id.seekbar;
            android.widget.SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.textview_datetime;
            android.widget.TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeText == null) {
                break missingId;
            }

            id = R.id.textview_duration;
            android.widget.TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // textview_heading is also bound by another layout in this package; that works because
            // the search stays under this rootView.
            id = R.id.textview_heading;
            android.widget.TextView headingText = ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }

            id = R.id.textview_number;
            android.widget.TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.textview_total_duration;
            android.widget.TextView totalDurationText = ViewBindings.findChildViewById(rootView, id);
            if (totalDurationText == null) {
                break missingId;
            }

            id = R.id.textview_transcript;
            android.widget.TextView transcriptText = ViewBindings.findChildViewById(rootView, id);
            if (transcriptText == null) {
                break missingId;
            }

            // The transcript heading must exist for bind to succeed, even though the constructor
            // keeps no field for it.
            id = R.id.textview_transcript_heading;
            android.widget.TextView transcriptHeadingText = ViewBindings.findChildViewById(rootView, id);
            if (transcriptHeadingText == null) {
                break missingId;
            }

            // The arguments must match the constructor's parameter order. Eight of them are
            // TextViews, so swapping two would still compile but would wire the wrong views to the
            // fields.
            return new VoicemailPlayDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, callButton, playButton, speakerButton, transcriptionGroup, seekBar, dateTimeText, durationText, headingText, numberText, totalDurationText, transcriptText, transcriptHeadingText);
        }
        // Resolving the name happens only after a miss; the message then shows the resource name
        // for id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
