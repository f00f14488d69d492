/*
 * Base activity for the app's screens. It fills its dependencies on create, mirrors each lifecycle
 * callback into a BehaviorSubject of ActivityEvent values, and ties work to those stages. While
 * started, it refreshes the call log on contact changes. On each resume it asks the force-update
 * checker, which can report back through onForceUpdate with a required or recommended update
 * dialog. A forbidden API error signs the user out, and subscriptions held in the shared composite
 * are disposed in onDestroy.
 */
package com.quavidex.stingray.ui.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import app.analytics.AppStateManager;
import app.di.UiComponentInjector;
import app.viewmodel.Injector;

import com.google.android.gms.common.api.Status;
import com.google.common.base.Preconditions;
import com.quavidex.stingray.ForceUpdateChecker;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.marlin.exception.ApiErrorType;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.ContactPresenceChecker;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.util.OverlayPermissionUtil;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.analytics.Parameters;
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.webascender.callerid.R;

import events.LogoutEvent;
import kotlin.Unit;
import app.logging.Logger2;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements ForceUpdateChecker.ForceUpdateListener {
    private UiComponentInjector component;
    /**
     * Receives every lifecycle event, and as a BehaviorSubject it hands the latest one to each new
     * subscriber. It is injected, so it stays null until onCreate has run inject.
     */
    io.reactivex.rxjava3.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject;
    /**
     * Collects subscriptions tied to this activity; all of them are disposed in onDestroy.
     */
    io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    // Number of activities currently started.
    private static int startedCount = 0;
    PrefSettings sessionManager;
    ForceUpdateChecker activityTracker;
    CallLogManager2 preferencesManager;
    RxEventBus eventBus;
    AnalyticsTracker analyticsLogger;
    ContactPresenceChecker eventManager;
    AppStateManager startupHelper;
    private androidx.appcompat.app.AlertDialog alertDialog;
    private io.reactivex.rxjava3.disposables.Disposable contactSubscription;


    protected UiComponentInjector getComponent() {
        return component;
    }

    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    private static void logStatus(Status status) {
        Logger2.debug("Result stats: %s", status.getStatusMessage());
    }

    private void onLogoutSuccess() throws Throwable {
        eventBus.send(new LogoutEvent());
        Logger2.debug("Successfully logged out");
    }

    private void onLogoutFailure(Throwable e) throws Throwable {
        eventBus.send(new LogoutEvent());
        Logger2.error(e, "Log out failed");
    }

    private void refreshCallLog(Unit unit) throws Throwable {
        eventBus.post(new RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH));
    }

    /**
     * Only FORBIDDEN acts, and only for a logged-in account. The sign-out status is logged, and a
     * LogoutEvent goes out on the event bus whether the sign-out completes or fails. Other error
     * types and logged-out accounts do nothing, and null arguments fail the precondition checks
     * with IllegalArgumentException.
     */
    public void handleApiError(ApiErrorType error, AccountManager accountManager) {
        Preconditions.checkArgument(error != null);
        Preconditions.checkArgument(accountManager != null);
        if (error == ApiErrorType.FORBIDDEN) {
            if (accountManager.isLoggedIn()) {
                accountManager.signOut(status -> logStatus(status))
                        .subscribe(() -> onLogoutSuccess(),
                                e -> onLogoutFailure(e));
            }
        }
    }

    /**
     * Builds the injector component once; later calls reuse it.
     */
    public void initComponent() {
        if (component == null) {
            component = Injector.from(this);
        }
    }

    /**
     * Subclasses return false to skip startupHelper.enable() in onCreate.
     */
    public Boolean isStartupEnabled() {
        return true;
    }

    /**
     * hide() hands out a read-only view, so callers can watch lifecycle events but cannot push
     * their own.
     */
    public final io.reactivex.rxjava3.core.Observable<ActivityEvent> lifecycleEvents() {
        return lifecycleSubject.hide();
    }

    public boolean shouldCheckPermissions() {
        return false;
    }

    /**
     * Shows the update dialog and logs a user_prompt_view event. For example, a recommended update
     * logs the view with name update_prompt and value recommended_update. Tapping Not now then
     * logs user_prompt_action with source update_prompt, name recommended_update_action and value
     * not_now, and stores timestamp in sessionManager. A required update has no Not now button, so
     * the only choices are updating or leaving.
     */
    @Override
    public void onForceUpdate(String url, boolean isRequiredUpdate, long timestamp) {
        Parameters.Builder viewBuilder = new Parameters.Builder()
                .setName("update_prompt");

        final Parameters.Builder actionBuilder = new Parameters.Builder()
                .setSource("update_prompt");

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.force_update_title))
                .setPositiveButton(getString(R.string.force_update_positive_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actionBuilder.setValue("update");
                        analyticsLogger.logEventWithParameters("user_prompt_action", actionBuilder.build());
                        openUrl(url);
                    }
                });

        if (isRequiredUpdate) {
            viewBuilder.setValue("required_update");
            actionBuilder.setName("required_update_action");
            builder.setMessage(getString(R.string.force_update_text));
        } else {
            viewBuilder.setValue("recommended_update");
            actionBuilder.setName("recommended_update_action");
            builder.setMessage(getString(R.string.force_update_text_recommended))
                    .setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            actionBuilder.setValue("not_now");
                            analyticsLogger.logEventWithParameters("user_prompt_action", actionBuilder.build());
                            sessionManager.setTimestamp(timestamp);
                            dialog.dismiss();
                        }
                    });
        }

        // Not cancelable, so back or an outside touch does not simply dismiss the prompt; the key
        // listener below handles back instead.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back, on key release, closes every activity in this task, for both required and
                // recommended prompts.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    finishAffinity();
                    return true;
                }
                return false;
            }
        });

        analyticsLogger.logEventWithParameters("user_prompt_view", viewBuilder.build());
    }

    private void openUrl(String url) {
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchBrowser);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component must exist and inject must run before lifecycleSubject or startupHelper
        // are used, since both are injected fields.
        initComponent();
        getComponent().inject(this);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        if (isStartupEnabled()) {
            startupHelper.enable();
        }
        ((HiyaApplication) getApplication()).onActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Clears the listener so the checker no longer calls back into this destroyed activity.
        activityTracker.setListener(null);
        disposables.dispose();
        super.onDestroy();
        // An open update dialog is dismissed so it does not outlive the activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Requests overlay permission only when it is still needed and the subclass opts in
        // through shouldCheckPermissions, which returns false here.
        if (OverlayPermissionUtil.shouldRequestPermission(this) && shouldCheckPermissions()) {
            OverlayPermissionUtil.requestPermission(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // The listener is set before the check, so a result from checkForceUpdate can reach
        // onForceUpdate; the check is given the last sync time from sessionManager.
        activityTracker.setListener(this);
        activityTracker.checkForceUpdate(sessionManager.getLastSyncTime());
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        // startedCount is static, so it counts started instances across every subclass.
        startedCount++;
        // Each contact change posts a full call log refresh. The subscription is kept in the
        // composite, so onDestroy disposes it, and in contactSubscription, so onStop can end it.
        io.reactivex.rxjava3.disposables.Disposable subscription =
                eventManager.observeContactChanges()
                        .subscribe(unit -> refreshCallLog(unit));
        disposables.add(subscription);
        contactSubscription = subscription;
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        if (contactSubscription != null) {
            // CompositeDisposable.remove also disposes the subscription, so contact changes stop
            // triggering refreshes until the next onStart.
            disposables.remove(contactSubscription);
            contactSubscription = null;
        }
        super.onStop();
        // The guard keeps the shared counter from going below zero.
        if (startedCount > 0) {
            startedCount--;
        }
    }
}
