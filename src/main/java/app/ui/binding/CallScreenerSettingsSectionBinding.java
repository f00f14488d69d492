/*
 * Binds the call screener settings section layout and exposes the activate button, the group of
 * views shown after activation, the deactivate text and a greeting SettingsItemView. inflate
 * builds the tree and hands the root to bind. bind checks six child IDs in a fixed order and
 * throws a NullPointerException naming the first one not found. The root is cast to
 * ConstraintLayout only after every lookup has passed, so a root of the wrong type shows up as a
 * ClassCastException only when all children are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavidex.stingray.features.views.SettingsItemView;
import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class CallScreenerSettingsSectionBinding {
    private final ConstraintLayout rootView;

    public final Button activateButton;

    /**
     * A ConstraintLayout Group applies visibility changes to all the views it references, so one
     * call here shows or hides the whole set.
     */
    public final Group activatedViewsGroup;

    public final TextView deactivateText;

    public final SettingsItemView greetingItem;

    private CallScreenerSettingsSectionBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, Button activateButton, View divider, androidx.constraintlayout.widget.Group activatedViewsGroup, TextView deactivateText, TextView titleText, SettingsItemView greetingItem) {
        this.rootView = rootView;
        this.activateButton = activateButton;
        this.activatedViewsGroup = activatedViewsGroup;
        this.deactivateText = deactivateText;
        this.greetingItem = greetingItem;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static CallScreenerSettingsSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root for bind, while
        // parent still supplies layout params. The addView call then attaches it only on request.
        View root = inflater.inflate(R.layout.fragment_call_screener_settings_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallScreenerSettingsSectionBinding bind(View rootView) {
        int id;
        // A failed check breaks out with id left on the ID that failed, so the error after the
        // block reports the first absent view in this order.
        missingId: {
            id = R.id.button_activate;
            Button activateButton = ViewBindings.findChildViewById(rootView, id);
            if (activateButton == null) {
                break missingId;
            }

            id = R.id.divider;
            // The divider is typed only as View, so a view of any type with this ID satisfies the
            // check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.group_activated_views;
            androidx.constraintlayout.widget.Group activatedViewsGroup = ViewBindings.findChildViewById(rootView, id);
            if (activatedViewsGroup == null) {
                break missingId;
            }

            id = R.id.text_view_deactivate;
            TextView deactivateText = ViewBindings.findChildViewById(rootView, id);
            if (deactivateText == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.voice_mail_greeting_item;
            // The view found under this ID must be a SettingsItemView at runtime; otherwise the
            // generic assignment throws ClassCastException before the null check.
            SettingsItemView greetingItem = ViewBindings.findChildViewById(rootView, id);
            if (greetingItem == null) {
                break missingId;
            }

            // The cast is the last step, so it runs only once all six lookups have succeeded.
            return new CallScreenerSettingsSectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, activateButton, divider, activatedViewsGroup, deactivateText, titleText, greetingItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
