/*
 * Wraps the call-screener activation layout and exposes its root, the activate button and the skip
 * text. inflate builds and optionally attaches the tree, then hands it to bind. bind checks seven
 * children by id in a fixed order and throws NullPointerException naming the first one absent. As
 * a result, no binding is ever returned for an incomplete layout.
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

public final class FragmentCallScreenerActivationBinding {
    private final ConstraintLayout root;

    /**
     * Non-null after bind, since bind throws before construction if button_activate is not found.
     */
    public final Button activateButton;

    /**
     * A TextView rather than a Button, found under text_view_skip. It is likewise non-null once
     * bind returns.
     */
    public final TextView skipText;

    private FragmentCallScreenerActivationBinding(ConstraintLayout root, Button activateButton,
            ImageView successIconImage, ImageView successLogoIconImage, TextView descriptionText,
            TextView previewMessageText, TextView skipText, TextView headingText) {
        this.root = root;
        this.activateButton = activateButton;
        this.skipText = skipText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentCallScreenerActivationBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Ids such as image_view_success_icon and textview_heading also appear in other
            // layouts. The lookup is confined to rootView's descendants, so a shared id name
            // cannot pick up a view from another screen.
            id = R.id.button_activate;
            Button activateButton = ViewBindings.findChildViewById(rootView, id);
            if (activateButton == null) {
                break missingId;
            }

            id = R.id.image_view_success_icon;
            ImageView successIconImage = ViewBindings.findChildViewById(rootView, id);
            if (successIconImage == null) {
                break missingId;
            }

            id = R.id.image_view_success_logo_icon;
            ImageView successLogoIconImage = ViewBindings.findChildViewById(rootView, id);
            if (successLogoIconImage == null) {
                break missingId;
            }

            id = R.id.text_view_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.text_view_preview_message;
            TextView previewMessageText = ViewBindings.findChildViewById(rootView, id);
            if (previewMessageText == null) {
                break missingId;
            }

            // If several views are absent, the exception names only the first in this order. For
            // example, with both the preview message and the skip text missing,
            // text_view_preview_message is reported.
            id = R.id.text_view_skip;
            TextView skipText = ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }

            id = R.id.textview_heading;
            TextView headingText = ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other top view throws
            // ClassCastException after all seven lookups succeed.
            return new FragmentCallScreenerActivationBinding((ConstraintLayout) rootView, activateButton,
                    successIconImage, successLogoIconImage, descriptionText, previewMessageText,
                    skipText, headingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentCallScreenerActivationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout params. Attaching happens
        // below, and only on request.
        View root = inflater.inflate(R.layout.fragment_call_screener_activation, parent, false);
        // parent must be non-null when the flag is true. addView precedes bind, so a failed bind
        // leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
