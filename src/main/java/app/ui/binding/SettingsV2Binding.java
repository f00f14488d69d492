/*
 * Binds the settings screen, whose root is a ScrollView, to typed fields for its sections, groups,
 * layouts, items and texts. inflate builds the tree from the layout resource, optionally attaches
 * it, and calls bind. bind looks up twenty-seven children by id in a fixed order, stops at the
 * first absent one and throws NullPointerException with that id's resource name. Otherwise it
 * constructs the binding through the private constructor, which is the only place fields are
 * assigned. A returned binding therefore has every exposed field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.quavidex.stingray.features.views.SettingsItemView;
import com.webascender.callerid.R;

public final class SettingsV2Binding {
    /**
     * The view passed to bind, cast to ScrollView. getRoot hands back this same instance each
     * time.
     */
    private final ScrollView root;

    /**
     * Containers that can host nested fragments. Nothing in this binding places fragments in them.
     */
    public final FragmentContainerView callScreenerSection;

    public final FragmentContainerView callerIdSection;

    /**
     * Typed as plain View, so the id may name any view class; only View methods are available
     * through it.
     */
    public final View dividerCallerIdAndContactAccess;

    /**
     * ConstraintLayout Group views, which apply their visibility to the views they reference.
     * Toggling one of these changes several views at once rather than a single child.
     */
    public final Group enableCallerIdGroup;

    public final Group enableContactAccessGroup;

    /**
     * Filled from the local layoutAboutAndPrivacy, which comes from the layout_about_and_privacy
     * lookup. The field and parameter names differ, but they hold the same view.
     */
    public final ConstraintLayout aboutAndPrivacyLayout;

    public final ConstraintLayout finishSettingsLayout;

    public final ConstraintLayout helpAndSupportLayout;

    /**
     * Typed SettingsItemView, so the ids must name views of that class or a subclass in the
     * layout.
     */
    public final SettingsItemView phoneNumberItem;

    public final SettingsItemView suggestedPeopleItem;

    /**
     * Both are plain TextViews, found under text_view_delete_call_logs and
     * text_view_manage_notification. Both are non-null once bind returns.
     */
    public final TextView deleteCallLogsText;

    public final TextView manageNotificationText;

    /**
     * Private, so bind is the only caller. Each argument except root is a view that bind has
     * already checked for null.
     */
    private SettingsV2Binding(ScrollView root, FragmentContainerView callScreenerSection,
            FragmentContainerView callerIdSection, View dividerCallerIdAndContactAccess,
            View dividerNotificationsAndDeleteLogs, View dividerPhoneAndSuggested,
            View dividerSuggestedAndNotifications, Group enableCallerIdGroup,
            Group enableContactAccessGroup, ConstraintLayout layoutAboutAndPrivacy,
            ConstraintLayout layoutAppSettings, ConstraintLayout finishSettingsLayout,
            ConstraintLayout helpAndSupportLayout, SettingsItemView phoneNumberItem,
            SettingsItemView suggestedPeopleItem, TextView aboutAndPrivacyDescriptionText,
            TextView aboutAndPrivacyTitleText, TextView appSettingsTitleText,
            TextView deleteCallLogsText, TextView enableCallerIdText,
            TextView enableCallerIdDescriptionText, TextView enableContactAccessText,
            TextView enableContactAccessDescriptionText, TextView finishSettingsTitleText,
            TextView helpAndSupportDescriptionText, TextView helpAndSupportTitleText,
            TextView manageNotificationText, TextView titleText) {
        this.root = root;
        this.callScreenerSection = callScreenerSection;
        this.callerIdSection = callerIdSection;
        this.dividerCallerIdAndContactAccess = dividerCallerIdAndContactAccess;
        this.enableCallerIdGroup = enableCallerIdGroup;
        this.enableContactAccessGroup = enableContactAccessGroup;
        this.aboutAndPrivacyLayout = layoutAboutAndPrivacy;
        this.finishSettingsLayout = finishSettingsLayout;
        this.helpAndSupportLayout = helpAndSupportLayout;
        this.phoneNumberItem = phoneNumberItem;
        this.suggestedPeopleItem = suggestedPeopleItem;
        this.deleteCallLogsText = deleteCallLogsText;
        this.manageNotificationText = manageNotificationText;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static SettingsV2Binding bind(View rootView) {
        // Looks up each required child in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // findChildViewById is generic, so each typed assignment casts implicitly. An id that
            // names a view of the wrong class throws ClassCastException instead of reaching the
            // break.
            id = R.id.call_screener_section;
            FragmentContainerView callScreenerSection = ViewBindings.findChildViewById(rootView, id);
            if (callScreenerSection == null) {
                break missingId;
            }

            id = R.id.caller_id_section;
            FragmentContainerView callerIdSection = ViewBindings.findChildViewById(rootView, id);
            if (callerIdSection == null) {
                break missingId;
            }

            id = R.id.divider_caller_id_and_contact_access;
            View dividerCallerIdAndContactAccess = ViewBindings.findChildViewById(rootView, id);
            if (dividerCallerIdAndContactAccess == null) {
                break missingId;
            }

            // These divider lookups are required like the rest: any one that is absent aborts
            // binding.
            id = R.id.divider_notifications_and_delete_logs;
            View dividerNotificationsAndDeleteLogs = ViewBindings.findChildViewById(rootView, id);
            if (dividerNotificationsAndDeleteLogs == null) {
                break missingId;
            }

            id = R.id.divider_phone_and_suggested;
            View dividerPhoneAndSuggested = ViewBindings.findChildViewById(rootView, id);
            if (dividerPhoneAndSuggested == null) {
                break missingId;
            }

            id = R.id.divider_suggested_and_notifications;
            View dividerSuggestedAndNotifications = ViewBindings.findChildViewById(rootView, id);
            if (dividerSuggestedAndNotifications == null) {
                break missingId;
            }

            id = R.id.group_enable_caller_id;
            Group enableCallerIdGroup = ViewBindings.findChildViewById(rootView, id);
            if (enableCallerIdGroup == null) {
                break missingId;
            }

            id = R.id.group_enable_contact_access;
            Group enableContactAccessGroup = ViewBindings.findChildViewById(rootView, id);
            if (enableContactAccessGroup == null) {
                break missingId;
            }

            // A missing about-and-privacy layout stops binding here and is reported as
            // layout_about_and_privacy, whatever the field is called.
            id = R.id.layout_about_and_privacy;
            ConstraintLayout layoutAboutAndPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (layoutAboutAndPrivacy == null) {
                break missingId;
            }

            // The app-settings layout is required for binding to succeed, just as the exposed
            // layouts are.
            id = R.id.layout_app_settings;
            ConstraintLayout layoutAppSettings = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppSettings == null) {
                break missingId;
            }

            id = R.id.layout_finish_settings;
            ConstraintLayout finishSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (finishSettingsLayout == null) {
                break missingId;
            }

            id = R.id.layout_help_and_support;
            ConstraintLayout helpAndSupportLayout = ViewBindings.findChildViewById(rootView, id);
            if (helpAndSupportLayout == null) {
                break missingId;
            }

            // SettingsItemView lookups follow the same rule: a missing or null result breaks out
            // with this id, and a type mismatch throws ClassCastException.
            id = R.id.phone_number_item;
            SettingsItemView phoneNumberItem = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberItem == null) {
                break missingId;
            }

            id = R.id.suggested_people_item;
            SettingsItemView suggestedPeopleItem = ViewBindings.findChildViewById(rootView, id);
            if (suggestedPeopleItem == null) {
                break missingId;
            }

            // The lookup order decides which id is reported when several views are absent. For
            // example, if both text_view_about_n_privacy_title and text_view_title are missing,
            // only the first of them in this sequence is named.
            id = R.id.text_view_about_n_privacy_description;
            TextView aboutAndPrivacyDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (aboutAndPrivacyDescriptionText == null) {
                break missingId;
            }

            id = R.id.text_view_about_n_privacy_title;
            TextView aboutAndPrivacyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (aboutAndPrivacyTitleText == null) {
                break missingId;
            }

            id = R.id.text_view_app_settings_title;
            TextView appSettingsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (appSettingsTitleText == null) {
                break missingId;
            }

            id = R.id.text_view_delete_call_logs;
            TextView deleteCallLogsText = ViewBindings.findChildViewById(rootView, id);
            if (deleteCallLogsText == null) {
                break missingId;
            }

            id = R.id.text_view_enable_caller_id;
            TextView enableCallerIdText = ViewBindings.findChildViewById(rootView, id);
            if (enableCallerIdText == null) {
                break missingId;
            }

            id = R.id.text_view_enable_caller_id_description;
            TextView enableCallerIdDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (enableCallerIdDescriptionText == null) {
                break missingId;
            }

            id = R.id.text_view_enable_contact_access;
            TextView enableContactAccessText = ViewBindings.findChildViewById(rootView, id);
            if (enableContactAccessText == null) {
                break missingId;
            }

            id = R.id.text_view_enable_contact_access_description;
            TextView enableContactAccessDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (enableContactAccessDescriptionText == null) {
                break missingId;
            }

            id = R.id.text_view_finish_settings_title;
            TextView finishSettingsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (finishSettingsTitleText == null) {
                break missingId;
            }

            id = R.id.text_view_help_n_support_description;
            TextView helpAndSupportDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (helpAndSupportDescriptionText == null) {
                break missingId;
            }

            id = R.id.text_view_help_n_support_title;
            TextView helpAndSupportTitleText = ViewBindings.findChildViewById(rootView, id);
            if (helpAndSupportTitleText == null) {
                break missingId;
            }

            id = R.id.text_view_manage_notification;
            TextView manageNotificationText = ViewBindings.findChildViewById(rootView, id);
            if (manageNotificationText == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return means all twenty-seven ids were found
            // under rootView.
            id = R.id.text_view_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ScrollView; a different root throws
            // ClassCastException at this point.
            return new SettingsV2Binding((ScrollView) rootView, callScreenerSection,
                    callerIdSection, dividerCallerIdAndContactAccess,
                    dividerNotificationsAndDeleteLogs, dividerPhoneAndSuggested,
                    dividerSuggestedAndNotifications, enableCallerIdGroup, enableContactAccessGroup,
                    layoutAboutAndPrivacy, layoutAppSettings, finishSettingsLayout,
                    helpAndSupportLayout, phoneNumberItem, suggestedPeopleItem,
                    aboutAndPrivacyDescriptionText, aboutAndPrivacyTitleText, appSettingsTitleText,
                    deleteCallLogsText, enableCallerIdText, enableCallerIdDescriptionText,
                    enableContactAccessText, enableContactAccessDescriptionText,
                    finishSettingsTitleText, helpAndSupportDescriptionText, helpAndSupportTitleText,
                    manageNotificationText, titleText);
        }
        // getResourceName gives the package:type/entry form, ending for instance in
        // id/text_view_title. It throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params here; attaching is a
        // separate step below.
        View root = inflater.inflate(R.layout.fragment_settings_v2, parent, false);
        // A true flag with a null parent fails at addView. The view is attached before bind, so if
        // bind throws it stays in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
