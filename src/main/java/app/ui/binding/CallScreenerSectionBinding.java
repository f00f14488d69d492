/*
 * Wraps an inflated call screener section layout and keeps direct references to its reason layout,
 * its voicemail layout and two of its text views. inflate builds the view tree and passes the root
 * to bind. bind looks up each required child by ID in a fixed order and creates the object through
 * the private constructor. If any child is absent, bind throws a NullPointerException naming the
 * first missing ID, so a returned binding never holds a null field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class CallScreenerSectionBinding {
    /**
     * Root of the bound tree; getRoot returns it so callers can attach or display the whole
     * layout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutReason;

    public final android.widget.LinearLayout layoutVoicemail;

    public final android.widget.TextView allVoicemailsText;

    public final android.widget.TextView reasonText;

    private CallScreenerSectionBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout layoutReason, android.widget.LinearLayout layoutVoicemail, android.widget.TextView allVoicemailsText, android.widget.TextView reasonText, android.widget.TextView titleText) {
        this.rootView = rootView;
        this.layoutReason = layoutReason;
        this.layoutVoicemail = layoutVoicemail;
        this.allVoicemailsText = allVoicemailsText;
        this.reasonText = reasonText;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static CallScreenerSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets the inflater build layout params from
        // parent, yet still return the inflated root, which is what bind needs. Attachment then
        // happens only when asked; a true flag with a null parent fails at addView.
        android.view.View root = inflater.inflate(R.layout.fragment_call_screener_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallScreenerSectionBinding bind(android.view.View rootView) {
        int id;
        // Each failed lookup breaks out of this block while id still holds the ID just tried, so
        // the message below names exactly that view. For example, if layout_reason is found but
        // layout_voicemail is not, the error reports layout_voicemail.
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException, not the missing-ID error.
            androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.layout_reason;
            androidx.constraintlayout.widget.ConstraintLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
            if (layoutReason == null) {
                break missingId;
            }

            id = R.id.layout_voicemail;
            android.widget.LinearLayout layoutVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (layoutVoicemail == null) {
                break missingId;
            }

            id = R.id.textview_all_voicemails;
            android.widget.TextView allVoicemailsText = ViewBindings.findChildViewById(rootView, id);
            if (allVoicemailsText == null) {
                break missingId;
            }

            id = R.id.textview_reason;
            android.widget.TextView reasonText = ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            id = R.id.textview_title;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CallScreenerSectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, rootLayout, layoutReason, layoutVoicemail, allVoicemailsText, reasonText, titleText);
        }
        // The numeric ID is turned into its resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
