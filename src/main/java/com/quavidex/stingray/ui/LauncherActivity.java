package com.quavidex.stingray.ui;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PrefSettings;
import app.analytics.AppStateManager;
import app.viewmodel.EventTransformer;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.data.db.PhoneNumberInfoProvider;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.contactdetails.ContactDetailActivity;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.onboarding.OnBoardingActivity;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl;
import com.quavidex.stingray.ui.submitreport.ReportActivity;
import com.quavidex.stingray.util.analytics.Parameters;
import com.webascender.callerid.R;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * This is the activity that should be launched by clicking the launcher icon regardless of the
 * state of the app. If the App is not onboarded yet, then it is responsible for launching the
 * onboarding activity.
 */
public class LauncherActivity extends BaseActivity {
    /**
     * Constant that represents a launch target. A target is basically an activity that
     * this activity should navigate to.
     */
    private enum LaunchTarget {
        ONBOARDING,     //Launches the onboarding activity
        HOME_SCREEN,    //Launches the home screen
        REPORT_SCREEN,  //Launches the contact detail screen and then the report screen
        CONTACT_DETAIL, //Launches the contact detail screen
        PREMIUM_UPSELL //Launches the premium upsell
    }

    @Inject
    PrefSettings appSettingsManager;

    @Inject
    AppStateManager launchStateManager;

    @Inject
    OnBoardingManager onboardingManager;

    @Inject
    PermissionHelper onBoardingNavigator;

    @Inject
    AccountManager userSessionManager;

    @Inject
    AnalyticsTracker analyticsManager;

    @Inject
    PremiumManager premiumManager;

    @Inject
    PhoneNumberInfoProvider contactRepository;

    @Inject
    RemoteConfigManager appConfig;

    /**
     * The item that represents the contact that should be on the contact detail screen.
     */
    private CallLogItem contactDetailItem;

    /**
     * The item that represents the phone number that should be reported - also passed to
     * the contact detail screen.
     */
    private CallLogItem reportCallLogItem;

    /**
     * Subscription for contact detail when marked spam action is performed
     */
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first: every @Inject field read later in onCreate
        // (onboardingManager, analyticsManager, contactRepository) would still be null before
        // this.
        getComponent().inject(this);

        //Make sure the default preference values are set
        PreferenceManager.setDefaultValues(this, R.xml.call_setting_preferences, false);

        //Dismiss the app's notification
        NotificationManagerCompat.from(this).cancel(7005);

        final Intent intent = getIntent();
        if (intent.getAction() != null) {
            // Only "yes_spam_action" starts a background spam report, and only when the
            // notification extra is present. Any other non-null action is still tracked below.
            if (intent.getAction().equals("yes_spam_action")) {
                if (intent.hasExtra("CONTACT_DETAIL_FROM_NOTIFICATION")) {
                    contactDetailItem = intent.getParcelableExtra("CONTACT_DETAIL_FROM_NOTIFICATION");
                    reportSpam(contactDetailItem);
                }
            }
            // Runs for every non-null action. Actions not listed in trackNotificationAction record
            // nothing.
            trackNotificationAction(intent.getAction());
        }

        LaunchTarget launchTarget = resolveLaunchTarget(getIntent());
        navigate(launchTarget);
    }

    /**
     * Navigation is resolved only in onCreate. Storing the new intent here affects only later
     * getIntent() reads, such as the SCROLL_TO_TOP check in launchHome.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Decides where the application should be navigated to given the onboarding state
     * and the extras contained in the incoming intent.
     * @param incomingIntent The intent used to launch the LauncherActivity
     * @return the target to launch
     */
    private LaunchTarget resolveLaunchTarget(Intent incomingIntent) {
        // The first matching extra wins, in this order: upgrade, report, post-call touch,
        // notification. With none of them the target stays HOME_SCREEN.
        LaunchTarget resolvedTarget = LaunchTarget.HOME_SCREEN;
        if (incomingIntent.hasExtra("upgrade_from_notification")) {
            resolvedTarget = LaunchTarget.PREMIUM_UPSELL;
        } else if (incomingIntent.hasExtra("REPORT_CONTACT_DETAIL")) { //Check if we need to report.
            reportCallLogItem = incomingIntent.getParcelableExtra("REPORT_CONTACT_DETAIL");
            resolvedTarget = LaunchTarget.REPORT_SCREEN;
        } else if (incomingIntent.hasExtra("CONTACT_DETAIL_FROM_POST_CALL_TOUCH")) { //Then check if we need to go to contact detail after a post call touch
            contactDetailItem = incomingIntent.getParcelableExtra("CONTACT_DETAIL_FROM_POST_CALL_TOUCH");
            resolvedTarget = LaunchTarget.CONTACT_DETAIL;
        } else if (incomingIntent.hasExtra("CONTACT_DETAIL_FROM_NOTIFICATION")) {
            contactDetailItem = incomingIntent.getParcelableExtra("CONTACT_DETAIL_FROM_NOTIFICATION");
            resolvedTarget = LaunchTarget.CONTACT_DETAIL;
        }

        // Every launch is tracked, including launches that onboarding overrides below.
        trackLaunch(incomingIntent);

        // Onboarding overrides every other target. The extras above are still parsed into the item
        // fields and the launch is still tracked.
        return onboardingManager.needsOnboarding() ? LaunchTarget.ONBOARDING : resolvedTarget;
    }

    /**
     * Starts the Activity associated with the given launch target.
     * @param launchTarget The target to launch.
     */
    private void navigate(final LaunchTarget launchTarget) {
        switch (launchTarget) {
            case ONBOARDING:
                launchOnboarding();
                break;
            case HOME_SCREEN:
                launchHome();
                break;
            case CONTACT_DETAIL:
                // hasExtra can be true while getParcelableExtra still returns null, so a null item
                // falls back to the home screen.
                if (contactDetailItem != null) {
                    launchContactDetail();
                } else {
                    timber.log.Timber.e(new IllegalStateException(), "Try to launch contact detail but callLogItem is null");
                    launchHome();
                }
                break;
            case REPORT_SCREEN:
                if (reportCallLogItem != null) {
                    launchReport();
                } else {
                    timber.log.Timber.e(new IllegalStateException(), "Try to launch report screen but reportCallLogItem is null");
                    launchHome();
                }
                break;
            case PREMIUM_UPSELL:
                launchPremiumUpsell();
                break;
            default:
                break;
        }
        // Runs for every target, so this activity never stays on the back stack.
        finish();
    }

    private void launchHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // Only the extra's presence is forwarded; its value is an empty string.
        if (getIntent().hasExtra("SCROLL_TO_TOP")) {
            intent.putExtra("SCROLL_TO_TOP", "");
        }
        // Only the home path sets a result.
        setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }

    private void launchOnboarding() {
        final Intent onboardingIntent = new Intent(this, OnBoardingActivity.class);
        startActivity(onboardingIntent);
    }

    private void launchReport() {
        // The parent stack declared for ContactDetailActivity goes below contact detail, and the
        // report goes on top. Back from the report therefore returns to contact detail for the
        // same item.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(ContactDetailActivity.class);
        stackBuilder.addNextIntent(ContactDetailActivity.createIntent(this, reportCallLogItem));
        stackBuilder.addNextIntent(ReportActivity.newIntent(this, reportCallLogItem.getPhoneNumber()));
        stackBuilder.startActivities();
    }

    private void launchContactDetail() {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(ContactDetailActivity.class);
        stackBuilder.addNextIntent(ContactDetailActivity.createIntent(this, contactDetailItem));
        stackBuilder.startActivities();
    }

    private void launchPremiumUpsell() {
        // The upsell source is always POST_CALL_AUTO_BLOCK, whichever notification triggered it.
        startActivity(SubscriptionUpsellActivity.newIntent(this, SubscriptionUpsellFragmentImpl.Source.POST_CALL_AUTO_BLOCK));
        finish();
    }

    private void trackLaunch(final Intent incomingIntent) {
        // Without the "launch_action_by_user" extra the source is "other". If the extra holds no
        // string, the source is an empty string.
        if (incomingIntent.getExtras() != null &&
                incomingIntent.hasExtra("launch_action_by_user")) {
            String source = incomingIntent.getExtras().getString("launch_action_by_user", "");
            analyticsManager.logEventWithParameters(
                    "app_launch",
                    new Parameters.Builder().setSource(source).build());
        } else {
            analyticsManager.logEventWithParameters(
                    "app_launch",
                    new Parameters.Builder().setSource("other").build());
        }
    }

    private void trackNotificationAction(String action) {
        Parameters.Builder eventBuilder = new Parameters.Builder()
                .setSource("notification")
                .setCategory("notification_action");

        // A switch on a null String throws, so callers must pass a non-null action.
        switch (action) {
            case "yes_spam_action":
                eventBuilder.setAction("yes_spam");
                analyticsManager.logEventWithParameters("user_prompt_action", eventBuilder.build());
                break;
            case "report_action":
                eventBuilder.setAction("notification_report");
                analyticsManager.logEventWithParameters("user_prompt_action", eventBuilder.build());
                break;
            case "handle_post_call_notification":
            case "handle_missed_call_notification":
                // A call log count above 1 records "view_call_log". A count of 0 or 1 records
                // "view_contact_details".
                eventBuilder.setAction(appSettingsManager.getRetryCount() > 1
                        ? "view_call_log"
                        : "view_contact_details");
                analyticsManager.logEventWithParameters("user_prompt_action", eventBuilder.build());

                break;
            case "upgrade_action": {
                eventBuilder.setAction("notification_upgrade");
                analyticsManager.logEventWithParameters("user_prompt_action", eventBuilder.build());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Mark as spam from post call or missed call notification
     * @param contactDetailItem target contact detail
     */
    private void reportSpam(final CallLogItem contactDetailItem) {
        // Completion does nothing here, and errors are logged. The activity does not wait for
        // this before navigating.
        subscription = contactRepository.markSpam(contactDetailItem.getPhoneNumber())
                .compose(new EventTransformer<>())
                .doFinally(() -> {
                    subscription.dispose();
                })
                .subscribe(() -> {
                    //Nothing to do on completion - this is just done in background
                }, timber.log.Timber::e);
    }
}
