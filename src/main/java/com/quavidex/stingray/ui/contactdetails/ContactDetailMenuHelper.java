/*
 * Builds and drives the contact detail toolbar: it picks a menu resource from the display type,
 * wires each menu item it finds to a click handler, and sets the status bar and toolbar colours
 * and header insets. Clicks either call back into ContactDetailPresenter (block, unblock), start
 * other screens and shares through the Context, or hand a feedback type to the
 * FeedbackTypeListener, and each click is logged through the CallerProfileTracker. The displayType
 * field is read at call time, so setDisplayType changes later colours and block calls but does not
 * re-inflate a menu already built. saveContact and saveContactIfPending share the savePending
 * flag, which sets up a feedback prompt once the user returns from saving.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.common.base.Strings;
import com.google.common.base.Preconditions;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.submitreport.ReportActivity;
import com.quavidex.stingray.ui.userfeedback.FeedbackDataType;
import com.quavidex.stingray.ui.userfeedback.FeedbackTypeListener;
import com.quavidex.stingray.util.ContactActions;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.UiUtils;
import com.quavidex.stingray.util.ViewUtils;
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent;
import com.webascender.callerid.R;

import events.RefreshEvent;

public class ContactDetailMenuHelper {

    public interface NavigationListener {
        void onBack();
    }

    private final Context context;
    private final ContactDetailPresenter presenter;
    private final CallLogItem callLogItem;
    private final CallerProfileTracker listener;
    /**
     * Not final because setDisplayType can replace it after construction.
     */
    private DetailDisplayType displayType;
    private NavigationListener navigationListener;
    private final RxEventBus eventBus;
    /**
     * Set by saveContact and cleared by saveContactIfPending, so the save-to-contacts feedback is
     * shown at most once for each save.
     */
    private Boolean savePending = false;
    private final FeedbackManager feedbackManager;
    /**
     * Must be set through setFeedbackListener before the wrong-name or not-spam items are clicked,
     * because their handlers call it without a null check.
     */
    private FeedbackTypeListener feedbackListener;

    public ContactDetailMenuHelper(ContactDetailPresenter presenter,
                                   Context context,
                                   CallLogItem callLogItem,
                                   DetailDisplayType displayType,
                                   CallerProfileTracker callback,
                                   RxEventBus eventBus,
                                   FeedbackManager feedbackManager) {
        // Only the presenter is checked; every other argument is stored as given.
        Preconditions.checkArgument(presenter != null);
        this.presenter = presenter;
        this.context = context;
        this.callLogItem = callLogItem;
        this.displayType = displayType;
        this.listener = callback;
        this.eventBus = eventBus;
        this.feedbackManager = feedbackManager;
    }

    /**
     * PRIVATE and VOICEMAIL inflate nothing, so bindMenuItems then finds no items and binds no
     * handlers.
     */
    private void inflateMenu(Toolbar toolbar, DetailDisplayType displayType) {
        switch (displayType) {
            case PRIVATE:
                break;
            case FRAUD:
            case SPAM:
                toolbar.inflateMenu(R.menu.spam_fraud_caller_detail_menu);
                break;
            case MULTI_CONTACT:
            case SAVED_CONTACT:
                toolbar.inflateMenu(R.menu.saved_caller_detail_menu);
                break;
            case NAME_AVAILABLE:
                toolbar.inflateMenu(R.menu.name_avavilable_caller_detail_menu);
                break;
            case VOICEMAIL:
                break;
            case IDENTIFIED:
            case SCREENED:
                toolbar.inflateMenu(R.menu.identified_caller_detail_menu);
                break;
            case UNIDENTIFIED:
                toolbar.inflateMenu(R.menu.unidentified_caller_detail_menu);
                break;
        }

        // Runs for every display type; each lookup below is null-checked because a given menu
        // resource holds only some of these ids.
        bindMenuItems(toolbar);
    }

    private void bindMenuItems(Toolbar toolbar) {
        Menu menu = toolbar.getMenu();

        MenuItem menuItem = menu.findItem(R.id.action_save_contact);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this::onSaveContactClicked);
        }

        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        if (shareMenuItem != null) {
            // The share item is made visible and clickable only when the identity has no shared
            // identities; otherwise it keeps whatever state the menu resource gave it.
            if (callLogItem.getIdentityData().getSharedIdentities().isEmpty()) {
                shareMenuItem.setVisible(true);
                shareMenuItem.setOnMenuItemClickListener(this::onShareClicked);
            }
        }

        menuItem = menu.findItem(R.id.action_block);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this::onBlockClicked);
        }

        menuItem = menu.findItem(R.id.action_report_spam);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this::onReportSpamClicked);
        }

        menuItem = menu.findItem(R.id.action_warn_friends);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this::onWarnFriendsClicked);
        }

        menuItem = menu.findItem(R.id.action_wrong_name);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this::onWrongNameClicked);
        }

        menuItem = menu.findItem(R.id.action_not_spam);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(this::onNotSpamClicked);
        }
    }

    /**
     * Each handler returns true so the click counts as handled.
     */
    private boolean onSaveContactClicked(MenuItem item) {
        saveContact();
        return true;
    }

    private boolean onShareClicked(MenuItem item) {
        ContactActions.shareContact(context, callLogItem.getIdentityData());
        listener.logShare(callLogItem);
        return true;
    }

    private boolean onBlockClicked(MenuItem item) {
        presenter.addToBlockList(callLogItem, displayType);
        // Passing false means not yet blocked, so notifyBlockState logs a block.
        notifyBlockState(false);
        return true;
    }

    private boolean onReportSpamClicked(MenuItem item) {
        Intent intent = ReportActivity.newIntent(context, callLogItem.getPhone());
        // The context may be a non-Activity Context, and NEW_TASK lets startActivity work from
        // one; CLEAR_TOP drops any report screen already above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        listener.logReportSpam();
        return true;
    }

    private boolean onWarnFriendsClicked(MenuItem item) {
        ContactActions.shareText(
                context,
                context.getString(R.string.warn_friends_title),
                context.getString(R.string.warn_friends_message, callLogItem.getPhone(), "https://link.example/increase-phone-protection")
        );
        listener.logWarnFriends();
        return true;
    }

    private boolean onWrongNameClicked(MenuItem item) {
        // Relies on feedbackListener having been set; a null listener throws here.
        feedbackListener.onFeedbackTypeChosen(FeedbackDataType.IDENTITY);
        listener.logWrongInfo();
        return true;
    }

    private boolean onNotSpamClicked(MenuItem item) {
        feedbackListener.onFeedbackTypeChosen(FeedbackDataType.REPUTATION);
        listener.logNotSpam();
        return true;
    }

    private void onBackClicked(View ign) {
        if (navigationListener != null) {
            navigationListener.onBack();
        }
    }

    /**
     * isBlocked is the value captured when updateBlockMenuItem last ran, so updateBlockMenuItem
     * must run again after the state changes, or the next click repeats the same action.
     */
    private boolean onToggleBlockClicked(boolean isBlocked, CallLogItem callLogItem, MenuItem item) {
        if (isBlocked) {
            presenter.removeFromBlockList(callLogItem, displayType);
        } else {
            presenter.addToBlockList(callLogItem, displayType);
        }

        // Logs the action that was just taken: a true isBlocked means the item was unblocked.
        notifyBlockState(isBlocked);
        return true;
    }

    private void notifyBlockState(boolean isBlocked) {
        if (isBlocked) {
            listener.logUnblock();
        } else {
            listener.logBlock();
        }
    }

    @SuppressWarnings("deprecation")
    public void updateStatusBar(boolean isBlocked) {
        // Casts the context to Activity, so this only works when the helper was built with an
        // Activity.
        Window window = ((Activity) context).getWindow();
        window.getDecorView().setFitsSystemWindows(false);
        ViewUtils.setLightStatusBar((Activity) context, false);

        @ColorRes int color;

        // With a header photo the status bar goes translucent and transparent so the image shows
        // behind it; otherwise the bar draws its own solid colour.
        if (shouldShowHeaderImage(displayType, callLogItem.getIdentityData().getPhotoUri())) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setFitsSystemWindows(true);
            color = android.R.color.transparent;
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setFitsSystemWindows(false);

            // Blocked wins over reputation: a blocked SPAM number gets stone_grey_tint_dark, not
            // orange_tint_dark.
            if (isBlocked) {
                color = R.color.stone_grey_tint_dark;
            } else if (displayType == DetailDisplayType.SPAM) {
                color = R.color.orange_tint_dark;
            } else if (displayType == DetailDisplayType.FRAUD) {
                color = R.color.red_tint_dark;
            } else {
                color = R.color.colorPrimaryDark;
            }
        }

        window.setStatusBarColor(ContextCompat.getColor(context, color));
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /**
     * Each call inflates the menu again, so it is meant to run once per toolbar.
     */
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_back_24_dp);
        toolbar.setNavigationContentDescription(R.string.toolbar_back_description);

        inflateMenu(toolbar, displayType);

        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    /**
     * Replaces the listener set by bindMenuItems, so after this call a click toggles blocking
     * instead of always blocking.
     */
    public void updateBlockMenuItem(boolean isBlocked, Toolbar toolbar, CallLogItem callLogItem) {
        MenuItem blockMenuItem = toolbar.getMenu().findItem(R.id.action_block);
        if (blockMenuItem != null) {
            blockMenuItem.setTitle(isBlocked ? R.string.unblock : R.string.block);
            blockMenuItem.setOnMenuItemClickListener(item ->
                    onToggleBlockClicked(isBlocked, callLogItem, item)
            );
        }
    }

    /**
     * Uses the same priority as updateStatusBar but with the lighter colours: blocked, then SPAM,
     * then FRAUD, then the primary colour.
     */
    public int getToolbarColor(boolean isBlocked) {
        @ColorRes int color;

        if (isBlocked) {
            color = R.color.stone_grey;
        } else if (displayType == DetailDisplayType.SPAM) {
            color = R.color.orange;
        } else if (displayType == DetailDisplayType.FRAUD) {
            color = R.color.red;
        } else {
            color = R.color.colorPrimary;
        }

        return ContextCompat.getColor(context, color);
    }

    /**
     * Needs both a display type that can carry a photo and a non-empty URL; for example IDENTIFIED
     * with an empty or null URL returns false.
     */
    public boolean shouldShowHeaderImage(DetailDisplayType detailDisplayType, String profileImageUrl) {
        return (detailDisplayType == DetailDisplayType.SCREENED
                || detailDisplayType == DetailDisplayType.IDENTIFIED
                || detailDisplayType == DetailDisplayType.SAVED_CONTACT
                || detailDisplayType == DetailDisplayType.MULTI_CONTACT)
                && !Strings.isNullOrEmpty(profileImageUrl);
    }

    /**
     * Clears the flag before showing feedback, so later calls do nothing until saveContact runs
     * again.
     */
    public void saveContactIfPending(Activity activity) {
        if (savePending) {
            savePending = false;
            feedbackManager.showFeedback(activity, FeedbackManager.Source.SAVE_TO_CONTACTS);
        }
    }

    public void saveContact() {
        // Set before starting the add-contact flow so the next saveContactIfPending, when the user
        // comes back, shows the feedback prompt.
        savePending = true;
        ContactActions.addContact(callLogItem.getIdentityData().getName(), callLogItem.getPhone(), context);
        // Posts both a general refresh and a full call log refresh so the details and the call log
        // pick up the new contact.
        eventBus.post(new RefreshEvent());
        eventBus.post(new RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH));
        listener.logSaveContact(callLogItem);
    }

    /**
     * Affects only later menu inflation, colour choices and block calls, not a menu already
     * inflated.
     */
    public void setDisplayType(DetailDisplayType displayType) {
        this.displayType = displayType;
    }

    /**
     * Does nothing unless a header photo is shown. Each call adds a further 24dp to the app bar
     * height and to the toolbar's top margin, while the profile image gets fresh WRAP_CONTENT
     * params whose top margin is always just 24dp.
     */
    public void applyHeaderInset(Toolbar toolbar, AppBarLayout appBarLayout, LinearLayout headerContainer) {
        if (shouldShowHeaderImage(displayType, callLogItem.getIdentityData().getPhotoUri())) {
            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            // The casts assume the toolbar sits in a CollapsingToolbarLayout and the app bar in a
            // CoordinatorLayout; other parents throw ClassCastException.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            params.height += UiUtils.dpToPx(24);
            toolbarParams.setMargins(
                    toolbarParams.leftMargin,
                    toolbarParams.topMargin + UiUtils.dpToPx(24),
                    toolbarParams.rightMargin,
                    toolbarParams.bottomMargin
            );
            toolbar.setLayoutParams(toolbarParams);

            ImageView profileImage = headerContainer.findViewById(R.id.profile_image);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            imageLayoutParams.setMargins(
                    imageLayoutParams.leftMargin,
                    imageLayoutParams.topMargin + UiUtils.dpToPx(24),
                    imageLayoutParams.rightMargin,
                    imageLayoutParams.bottomMargin
            );
            profileImage.setLayoutParams(imageLayoutParams);
        }
    }

    public void setFeedbackListener(FeedbackTypeListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }
}
