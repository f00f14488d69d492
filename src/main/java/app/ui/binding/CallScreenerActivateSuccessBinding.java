/*
 * Gives typed access to the views of the call-screener success layout. inflate builds the view
 * tree from the layout resource, optionally attaches it to a parent, and then passes it to bind.
 * bind confirms that every required child exists before it wraps the root. Callers reach the whole
 * tree through getRoot and the single exposed control through continueButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class CallScreenerActivateSuccessBinding {
    private final ConstraintLayout root;

    /**
     * Non-null once bind returns, because bind throws rather than construct a binding with this
     * button absent.
     */
    public final Button continueButton;

    private CallScreenerActivateSuccessBinding(ConstraintLayout root, Button continueButton,
            ImageView successIconImage, TextView descriptionText, TextView headingText) {
        this.root = root;
        this.continueButton = continueButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CallScreenerActivateSuccessBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block with its id.
        int id;
        // id is reassigned just before each lookup, so at a break it still holds the id that
        // failed. Moving an assignment below its lookup would report the wrong view in the
        // exception.
        missingId: {
            id = R.id.button_continue;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.image_view_success_icon;
            ImageView successIconImage = ViewBindings.findChildViewById(rootView, id);
            if (successIconImage == null) {
                break missingId;
            }

            id = R.id.text_view_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.textview_heading;
            TextView headingText = ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout. Any other root
            // type throws ClassCastException here, after all four children were found.
            return new CallScreenerActivateSuccessBinding((ConstraintLayout) rootView, continueButton,
                    successIconImage, descriptionText, headingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CallScreenerActivateSuccessBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without adding the view yet.
        View root = inflater.inflate(R.layout.fragment_call_screener_activate_success, parent, false);
        // When true, parent must be non-null. addView runs before bind, so if bind throws the view
        // is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
