/*
 * Chooses the next screen from five stored facts: first run, partner override, login, terms
 * acceptance and app-enabled. Each route call refreshes these flags, maps them to a State in
 * determineState, and then either returns an Intent for the caller to start or navigates itself
 * and returns null. Several states also run completeSetup and markFirstRunShown. The persisted
 * first-run flag means later calls never land in a FIRSTRUN state again. The single instance is
 * built on the first getInstance call, and the static context is replaced on every call.
 */
package com.galvanor.cid.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.common.base.Strings;
import com.quavidex.service.HiyaServiceInternal;
import com.galvanor.cid.ui.firstrun.AgreeActivity;
import com.galvanor.cid.ui.firstrun.FirstRunActivity;
import com.galvanor.cid.ui.firstrun.SignUpLoginActivity;
import com.galvanor.cid.ui.home.HomeScreenActivity;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.util.AppConsts;
import com.galvanor.util.PreferenceUtil;

/**
 * The Route Manager is responsible for determining the correct entry/exit points based on user state.
 *
 * This comes in two parts:
 *
 * 1) Data collection - state is refreshed on creation and on every route call. We need to know things like:
 *      a) have they seen first run
 *      b) is the partner flow enabled
 *      c) are they logged in and has the service been set up
 * 2) Calculate state based on data
 *      The calculated state decides which activity or intent comes next.
 */
public class RouteManager {

    // Singleton instance holder
    private static RouteManager instance = null;
    /**
     * Overwritten by every getInstance call; all preference, service and intent lookups below use
     * the most recent context.
     */
    private static Context context;

    private boolean isFirstRun;
    private boolean hasCallerIdPermission;
    private boolean hasContactsPermission;
    private boolean isLoggedIn;
    private boolean isPartnerFlow;
    /**
     * Set by each route call and read only when a partner-flow user is not fully set up.
     */
    private boolean fromService;

    /**
     * Combines first run or later, partner or standard flow, and whether login, terms and
     * app-enabled all hold; determineState picks exactly one.
     */
    public enum State {
        FIRSTRUN_HIYA(1),
        FIRSTRUN_PARTNER(2),
        NOGO_HIYA(3),
        NOGO_PARTNER(4),
        GO_HIYA(5),
        GO_PARTNER(6),
        FIRSTRUN_HIYA_HASPERMISSION(7),
        FIRSTRUN_PARTNER_HASPERMISSION(8),
        NOGO_PARTNER_FROM_SERVICE(9);

        private final int code;

        State(int i) {
            this.code = i;
        }

    }

    private RouteManager() {
        initialize();
    }

    public static RouteManager getInstance(Context context) {
        // Assigned before the null check, because the constructor's refreshState needs a context
        // on the very first call.
        RouteManager.context = context;
        if (instance == null) {
            instance = new RouteManager();
        }
        return instance;
    }

    private void initialize() {
        fromService = false;
        // Data collection.
        refreshState();
    }

    private void refreshState() {
        isPartnerFlow = HiyaServiceInternal.getInstance(context).isOverrideEnabled();
        isFirstRun = checkFirstRun();
        isLoggedIn = ScidApp.getInstance().isLoggedIn();
        // The contacts-permission flag comes from terms-of-service acceptance, and the caller-id
        // flag comes from whether the app is enabled.
        hasContactsPermission = HiyaServiceInternal.getInstance(context).isTermsOfServiceAccepted();
        hasCallerIdPermission = HiyaServiceInternal.getInstance(context).isAppEnabled();
    }

    /**
     * Returns an Intent cast to returnClass, so returnClass must accept an Intent or the cast
     * throws ClassCastException. Returns null when this method already navigated or has nothing
     * for the caller to start.
     */
    public <T> T route(Activity currentActivity, Activity nextActivity, String action, Class<T> returnClass, boolean fromService) {

        this.fromService = fromService;
        // Flags are re-read on every call, so changes made since the last route take effect
        // immediately.
        refreshState();
        State state = determineState();

        Intent outputIntent = null;
        switch (state) {
            case FIRSTRUN_HIYA:
                return returnClass.cast(FirstRunActivity.createIntent(AppConsts.UpgradeTypes.NORMAL_UPGRADE));
            case FIRSTRUN_HIYA_HASPERMISSION:
                completeSetup();
                markFirstRunShown();
                // Existing-install upgrades skip login entirely and go straight to the home
                // screen.
                if (ScidApp.getInstance().getAppPrefs().getUpgradeType() == AppConsts.UpgradeTypes.EXISTING_UPGRADE) {
                    ScidApp.getInstance().getUiManager().showHome(currentActivity);
                    return null;
                }
                outputIntent = resolveLoginIntent(action, currentActivity);
                if (outputIntent != null) {
                    return returnClass.cast(outputIntent);
                } else {
                    return null;
                }
            case GO_HIYA:
                // Acts only when called from the agree or first-run screens; from any other
                // activity GO_HIYA returns null and does nothing.
                if (currentActivity instanceof AgreeActivity || currentActivity instanceof FirstRunActivity) {
                    // With no action the user is sent home and the screen closed; with an action,
                    // setup is finished and a login intent is resolved.
                    if (Strings.isNullOrEmpty(action)) {
                        ScidApp.getInstance().startAppServices();
                        ScidApp.getInstance().getUiManager().showHome(currentActivity);
                        currentActivity.finish();
                    } else {
                        markFirstRunShown();
                        completeSetup();
                        outputIntent = resolveLoginIntent(action, currentActivity);
                        // The current screen stays open for the Facebook and Google login actions
                        // and is closed for every other action.
                        if (!action.equals(FirstRunActivity.FR_ENTRY_SOURCE.FR_FB_LOGIN.name()) && !action.equals(FirstRunActivity.FR_ENTRY_SOURCE.FR_GOOGLE_LOGIN.name()))
                            currentActivity.finish();
                        if (outputIntent != null) {
                            return returnClass.cast(outputIntent);
                        } else {
                            return null;
                        }
                    }
                }
                return null;
            case GO_PARTNER:
                completeSetup();
                // nextActivity is only tested for null; its value is never used to pick the
                // destination.
                if (nextActivity != null) {
                    ScidApp.getInstance().getUiManager().showHome(currentActivity);
                }
                if (currentActivity instanceof AgreeActivity) {
                    currentActivity.finish();
                }
                return null;
            case NOGO_HIYA:
                ScidApp.getInstance().prepareAgreement();
                return returnClass.cast(AgreeActivity.createIntent(currentActivity));
            case FIRSTRUN_PARTNER_HASPERMISSION:
                markFirstRunShown();
                completeSetup();
                if (nextActivity != null) {
                    ScidApp.getInstance().getUiManager().showHome(currentActivity);
                } else {
                    // With no next screen requested, the current one is just closed, even though
                    // setup was completed.
                    currentActivity.finish();
                }
                return null;
            case NOGO_PARTNER:
            case FIRSTRUN_PARTNER:
                ScidApp.getInstance().prepareAgreement();
                return returnClass.cast(AgreeActivity.createIntent(currentActivity, HomeScreenActivity.class));
            case NOGO_PARTNER_FROM_SERVICE:
                ScidApp.getInstance().prepareAgreement();
                outputIntent = AgreeActivity.createPartnerIntent(currentActivity);
                // Puts from_partner=1 on the intent so the agree screen can tell it was opened
                // from the service path.
                outputIntent.putExtra("from_partner", 1);
                return returnClass.cast(outputIntent);
            default:
                // All nine states have a case above, so this is reached only for a State constant
                // without one.
                throw new UnsupportedOperationException();
        }
    }

    private boolean checkFirstRun() {
        // A stored non-zero did_show_first_run means first run was already shown; a missing value
        // defaults to 0, which counts as first run.
        boolean didShowFirstRun = PreferenceUtil.getInstance(context).getInt("did_show_first_run", 0) != 0;
        return !(didShowFirstRun);
    }

    /**
     * Example: first run already shown, partner flow, logged in, terms accepted, app disabled and
     * fromService true gives NOGO_PARTNER_FROM_SERVICE. The same flags with the app enabled give
     * GO_PARTNER.
     */
    private State determineState() {
        if (isFirstRun) {
            if (isPartnerFlow) {
                if (isLoggedIn && hasContactsPermission && hasCallerIdPermission) {
                    return State.FIRSTRUN_PARTNER_HASPERMISSION;
                } else {
                    return State.FIRSTRUN_PARTNER;
                }
            } else {
                if (isLoggedIn && hasContactsPermission && hasCallerIdPermission) {
                    return State.FIRSTRUN_HIYA_HASPERMISSION;
                } else {
                    return State.FIRSTRUN_HIYA;
                }
            }
        } else {
            // All three checks must hold; any single false sends the user to a NOGO state.
            if (isLoggedIn && hasContactsPermission && hasCallerIdPermission) {
                if (isPartnerFlow) {
                    return State.GO_PARTNER;
                } else {
                    return State.GO_HIYA;
                }
            } else {
                if (isPartnerFlow) {
                    if (fromService) {
                        return State.NOGO_PARTNER_FROM_SERVICE;
                    } else {
                        return State.NOGO_PARTNER;
                    }
                } else {
                    return State.NOGO_HIYA;
                }
            }
        }
    }

    private Intent resolveLoginIntent(final String action, final Activity currentActivity) {
        Intent registrationIntent;
        // The Facebook action starts social login directly on an agree or first-run screen and
        // returns null; on any other screen nothing is started.
        if (FirstRunActivity.FR_ENTRY_SOURCE.FR_FB_LOGIN.name().equals(action)) {
            registrationIntent = null;
            ScidApp.getInstance().getInstrumentation().trackEvent("first_run", "continue_with_facebook");
            if (currentActivity instanceof AgreeActivity) {
                ((AgreeActivity) currentActivity).startSocialLogin(ScidApp.getInstance().getUiManager().createSocialLogin(currentActivity,
                    UiManager.SocialLoginRedirectTo.HOME_ACTIVITY, true, null));
            } else if (currentActivity instanceof FirstRunActivity) {
                ((FirstRunActivity) currentActivity).startSocialLogin(ScidApp.getInstance().getUiManager().createSocialLogin(currentActivity,
                    UiManager.SocialLoginRedirectTo.HOME_ACTIVITY, true, null));
            }
        } else {
            registrationIntent = new Intent(context, SignUpLoginActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK, so the existing task is cleared
            // and back does not return to the first-run screens.
            registrationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            registrationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // False only for the account-login action, so every other action, including null,
            // opens the screen in sign-up mode.
            registrationIntent.putExtra("IsSignUpKey",
                !FirstRunActivity.FR_ENTRY_SOURCE.FR_WP_ACCNT_LOGIN.name().equals(action));
        }
        return registrationIntent;
    }

    private void markFirstRunShown() {
        PreferenceUtil prefs = PreferenceUtil.getInstance(context);
        prefs.putInt("did_show_first_run", 1);
        // Committing makes the flag persist, so the next checkFirstRun returns false.
        prefs.commit();
    }

    private void completeSetup() {
        // Services are started and settings enabled before the setup-complete flag is saved.
        ScidApp.getInstance().startAppServices();
        ScidApp.getInstance().getSettingsManager().setEnabled(true);
        // Records the current app version as the last version run.
        ScidApp.getInstance().getAppPrefs().getPreferences().putValue("scid_last_version_run", ScidApp.getInstance().getAppPrefs().getAppVersion());
        ScidApp.getInstance().getAppPrefs().setSetupComplete(true);
        // The upgrade-completed flag is set only for existing-install upgrades.
        if (ScidApp.getInstance().getAppPrefs().getUpgradeType() == AppConsts.UpgradeTypes.EXISTING_UPGRADE) {
            ScidApp.getInstance().getAppPrefs().getPreferences().setUpgradeCompleted(true);
        }
    }
}
