/*
 * Binds the call-log details screen, whose top view is a MotionLayout, to typed public fields.
 * inflate builds the tree from the layout resource, optionally adds it to a parent, and then calls
 * bind. bind looks up twenty-three children by id in a fixed order and throws on the first one
 * that is absent, so a returned binding has every exposed field non-null. No other state is kept:
 * all fields are final and are set only by the private constructor that bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.webascender.callerid.R;

public final class FragmentCallLogDetailsBinding {
    /**
     * The very view passed to bind, taken by a cast rather than by a lookup. getRoot returns this
     * same instance on every call.
     */
    private final MotionLayout root;

    public final Button buttonBlock;

    public final Button buttonCall;

    public final Button buttonGetTheName;

    public final Button buttonSecondary;

    /**
     * Containers that can host nested fragments. This binding only references them; nothing here
     * adds fragments to them.
     */
    public final FragmentContainerView callScreenerSection;

    public final FragmentContainerView contactInfoSection;

    public final ImageView avatarImage;

    public final ImageView backImage;

    /**
     * Both are typed ConstraintLayout, so their ids must name ConstraintLayout views, or
     * subclasses of it, in the layout file.
     */
    public final ConstraintLayout extraOptionsLayout;

    public final ConstraintLayout upsellLayout;

    /**
     * Typed as plain View, so any view class may carry this id, and callers get only View methods
     * through this field.
     */
    public final View saveContactsShareLine;

    public final FragmentContainerView recentActivitySection;

    public final FragmentContainerView recentReportsSection;

    public final TextView avatarIdentityText;

    public final TextView saveContactsText;

    public final TextView shareText;

    public final TextView stripText;

    public final TextView titleText;

    /**
     * Private, so bind is the only way to build an instance. Every argument except root comes from
     * a null-checked lookup.
     */
    private FragmentCallLogDetailsBinding(MotionLayout root, Button buttonBlock, Button buttonCall,
            Button buttonGetTheName, Button buttonSecondary, FragmentContainerView callScreenerSection,
            FragmentContainerView contactInfoSection, Guideline guidelineCenterVertical,
            ImageView avatarImage, ImageView backImage, View ivBackground, NestedScrollView layout,
            ConstraintLayout extraOptionsLayout, ConstraintLayout upsellLayout,
            View saveContactsShareLine, FragmentContainerView recentActivitySection,
            FragmentContainerView recentReportsSection, TextView avatarIdentityText,
            TextView premiumSubscriptionSubTitle, TextView premiumSubscriptionTitle,
            TextView saveContactsText, TextView shareText, TextView stripText, TextView titleText) {
        this.root = root;
        this.buttonBlock = buttonBlock;
        this.buttonCall = buttonCall;
        this.buttonGetTheName = buttonGetTheName;
        this.buttonSecondary = buttonSecondary;
        this.callScreenerSection = callScreenerSection;
        this.contactInfoSection = contactInfoSection;
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.extraOptionsLayout = extraOptionsLayout;
        this.upsellLayout = upsellLayout;
        this.saveContactsShareLine = saveContactsShareLine;
        this.recentActivitySection = recentActivitySection;
        this.recentReportsSection = recentReportsSection;
        this.avatarIdentityText = avatarIdentityText;
        this.saveContactsText = saveContactsText;
        this.shareText = shareText;
        this.stripText = stripText;
        this.titleText = titleText;
    }

    public MotionLayout getRoot() {
        return root;
    }

    public static FragmentCallLogDetailsBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.button_block;
            // findChildViewById is generic, so each typed assignment carries an implicit cast. An
            // id that names a view of another class throws ClassCastException here instead of
            // breaking out of the block.
            Button buttonBlock = ViewBindings.findChildViewById(rootView, id);
            if (buttonBlock == null) {
                break missingId;
            }

            id = R.id.button_call;
            Button buttonCall = ViewBindings.findChildViewById(rootView, id);
            if (buttonCall == null) {
                break missingId;
            }

            id = R.id.button_get_the_name;
            Button buttonGetTheName = ViewBindings.findChildViewById(rootView, id);
            if (buttonGetTheName == null) {
                break missingId;
            }

            id = R.id.button_secondary;
            Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecondary == null) {
                break missingId;
            }

            id = R.id.call_screener_section;
            FragmentContainerView callScreenerSection = ViewBindings.findChildViewById(rootView, id);
            if (callScreenerSection == null) {
                break missingId;
            }

            id = R.id.contact_info_section;
            FragmentContainerView contactInfoSection = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoSection == null) {
                break missingId;
            }

            // A missing guideline aborts binding in the same way as a missing button, so it is
            // part of the required shape of the layout.
            id = R.id.guideline_center_vertical;
            Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenterVertical == null) {
                break missingId;
            }

            id = R.id.imageview_avatar;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.imageview_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_background;
            // Declared as View, so this lookup accepts any view type found under iv_background.
            View ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.layout;
            // Only the declared type NestedScrollView is checked. Its children are not inspected
            // here; each required view is looked up from rootView directly.
            NestedScrollView layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_extra_options;
            ConstraintLayout extraOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraOptionsLayout == null) {
                break missingId;
            }

            id = R.id.layout_upsell_section;
            ConstraintLayout upsellLayout = ViewBindings.findChildViewById(rootView, id);
            if (upsellLayout == null) {
                break missingId;
            }

            id = R.id.line_save_contacts_and_share;
            View saveContactsShareLine = ViewBindings.findChildViewById(rootView, id);
            if (saveContactsShareLine == null) {
                break missingId;
            }

            id = R.id.recent_activity_section;
            FragmentContainerView recentActivitySection = ViewBindings.findChildViewById(rootView, id);
            if (recentActivitySection == null) {
                break missingId;
            }

            id = R.id.recent_reports_section;
            FragmentContainerView recentReportsSection = ViewBindings.findChildViewById(rootView, id);
            if (recentReportsSection == null) {
                break missingId;
            }

            id = R.id.textview_avatar_identity;
            TextView avatarIdentityText = ViewBindings.findChildViewById(rootView, id);
            if (avatarIdentityText == null) {
                break missingId;
            }

            // The lookup order fixes which id is reported when several views are absent: only the
            // first missing one in this sequence reaches the exception.
            id = R.id.textview_premium_subscription_sub_title;
            TextView premiumSubscriptionSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (premiumSubscriptionSubTitle == null) {
                break missingId;
            }

            id = R.id.textview_premium_subscription_title;
            TextView premiumSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (premiumSubscriptionTitle == null) {
                break missingId;
            }

            id = R.id.textview_save_contacts;
            TextView saveContactsText = ViewBindings.findChildViewById(rootView, id);
            if (saveContactsText == null) {
                break missingId;
            }

            id = R.id.textview_share;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.textview_strip;
            TextView stripText = ViewBindings.findChildViewById(rootView, id);
            if (stripText == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a MotionLayout. A different root
            // type throws ClassCastException even though every child lookup succeeded.
            return new FragmentCallLogDetailsBinding((MotionLayout) rootView, buttonBlock, buttonCall,
                    buttonGetTheName, buttonSecondary, callScreenerSection, contactInfoSection,
                    guidelineCenterVertical, avatarImage, backImage, ivBackground, layout,
                    extraOptionsLayout, upsellLayout, saveContactsShareLine, recentActivitySection,
                    recentReportsSection, avatarIdentityText, premiumSubscriptionSubTitle,
                    premiumSubscriptionTitle, saveContactsText, shareText, stripText, titleText);
        }
        // getResourceName yields the package:type/entry form; for example, a missing block button
        // gives a name ending in id/button_block. If the id is unknown to these resources, it
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, with the resource name appended to
        // the fixed prefix by concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentCallLogDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies layout params, and attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.fragment_call_log_details, parent, false);
        // A true flag with a null parent fails at addView. Because the view is attached before
        // bind runs, a bind failure leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
