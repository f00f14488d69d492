/*
 * Wraps the subscription-required dialog layout and exposes its root, the subscribe button and the
 * cancel text. inflate builds and optionally attaches the tree, then calls bind. bind checks five
 * children in a fixed order and throws NullPointerException naming the first one missing, so a
 * returned binding is complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class SubscriptionRequiredDialogBinding {
    private final ConstraintLayout root;

    /**
     * Non-null after bind, since bind throws before construction if button_subscribe is absent.
     */
    public final Button subscribeButton;

    /**
     * A TextView, not a Button, found under text_view_cancel. It is non-null once bind returns.
     */
    public final TextView cancelText;

    private SubscriptionRequiredDialogBinding(ConstraintLayout root, Button subscribeButton,
            Guideline guidelineCenterVertical, TextView cancelText, TextView descriptionText,
            TextView headingText) {
        this.root = root;
        this.subscribeButton = subscribeButton;
        this.cancelText = cancelText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SubscriptionRequiredDialogBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.button_subscribe;
            Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            // The center guideline is required: if it is missing, binding stops and
            // guideline_center_vertical is reported.
            id = R.id.guideline_center_vertical;
            Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenterVertical == null) {
                break missingId;
            }

            id = R.id.text_view_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            // This id name is also used in other layouts. The lookup searches only rootView's
            // descendants, so another screen's view is never matched.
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

            // The cast requires a ConstraintLayout root; any other top view throws
            // ClassCastException after all five lookups succeed.
            return new SubscriptionRequiredDialogBinding((ConstraintLayout) rootView, subscribeButton,
                    guidelineCenterVertical, cancelText, descriptionText, headingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SubscriptionRequiredDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout params; attaching is left to
        // the flag below.
        View root = inflater.inflate(R.layout.fragment_subscription_required_dialog, parent, false);
        // parent must be non-null when the flag is true. addView runs before bind, so a failed
        // bind leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
