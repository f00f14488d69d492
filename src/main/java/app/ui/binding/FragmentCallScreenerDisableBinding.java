/*
 * Binds the call screener disable screen and keeps the upgrade button, the description text and
 * the skip text. inflate creates the tree from its layout and calls bind. bind requires five
 * children, including an image view and a heading text, and throws a NullPointerException naming
 * the first ID it fails to find. The root is cast to ConstraintLayout only when the object is
 * built.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class FragmentCallScreenerDisableBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.Button upgradeButton;

    public final android.widget.TextView descriptionText;

    public final android.widget.TextView skipText;

    private FragmentCallScreenerDisableBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.Button upgradeButton, android.widget.ImageView successIcon, android.widget.TextView descriptionText, android.widget.TextView skipText, android.widget.TextView headingText) {
        this.rootView = rootView;
        this.upgradeButton = upgradeButton;
        this.descriptionText = descriptionText;
        this.skipText = skipText;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCallScreenerDisableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params but not attached, so bind receives
        // this layout's root rather than parent.
        android.view.View root = inflater.inflate(R.layout.fragment_call_screener_disable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCallScreenerDisableBinding bind(android.view.View rootView) {
        int id;
        // Lookups run in order and stop at the first miss, leaving id on that view for the message
        // below.
        missingId: {
            id = R.id.button_upgrade_premium;
            android.widget.Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
            if (upgradeButton == null) {
                break missingId;
            }

            // The view under this ID must be an ImageView or a subclass; a view of another type
            // fails with ClassCastException instead of the missing-ID error.
            id = R.id.image_view_success_icon;
            android.widget.ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
            if (successIcon == null) {
                break missingId;
            }

            id = R.id.text_view_description;
            android.widget.TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.text_view_skip;
            android.widget.TextView skipText = ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }

            // The same ID name can appear in other layouts, because each lookup searches only
            // beneath this rootView.
            id = R.id.textview_heading;
            android.widget.TextView headingText = ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after
            // every child has been found.
            return new FragmentCallScreenerDisableBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, upgradeButton, successIcon, descriptionText, skipText, headingText);
        }
        // The numeric ID is resolved to its resource name only when a view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
