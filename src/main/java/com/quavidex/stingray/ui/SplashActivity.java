/*
 * Shows the splash while the remote config is fetched, then moves on. If the splash is turned off
 * in settings, or an update is required, it routes at once with no fetch. Otherwise it starts a
 * performance trace and runs the fetch. Success and error both stop the trace and route the same
 * way.
 */
package com.quavidex.stingray.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.DeepLinkingManager;
import com.quavidex.stingray.manager.PerformanceManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.util.AppUtils;

import f.c.b0.a.b.b_2;
import f.c.b0.c.c_2;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * This activity fetches the remote config while the splash screen is shown, and
 * routes users to the appropriate spot.
 */

public final class SplashActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Inject
    public DeepLinkingManager deepLinkingManager;

    @Inject
    public PerformanceManager performanceManager;

    @Inject
    public AppUtils appUtils;

    @Inject
    public PrefSettings appSettingsManager;

    @Inject
    public RemoteConfigManager remoteConfigManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);

        // This early exit also skips startTrace, so every startTrace is matched by a stopTrace in
        // one of the two handlers. When an update is required, no fetch is tried at all.
        if (!getAppSettingsManager().isSplashEnabled() || getRemoteConfigManager().isUpdateRequired()) {
            routeToNextScreen();
            return;
        }

        getPerformanceManager().startTrace();
        // The lambdas capture this local reference and pass it to the static handlers, which reach
        // the activity's managers through it.
        SplashActivity activity = this;
        // Retries twice and gives up after 3 seconds
        final c_2 disposable = getRemoteConfigManager().fetchAndActivate().D(2L)
                .J(3000L, TimeUnit.MILLISECONDS)
                .H(f.c.b0.k.a.b())
                .z(b_2.b())
                .F(() -> onSplashSuccess(activity),
                        throwable -> onSplashError(activity, throwable));

        getDisposables().b(disposable);
    }

    private static final void onSplashSuccess(SplashActivity this$0) {
        this$0.getPerformanceManager().stopTrace();
        this$0.routeToNextScreen();
    }

    /**
     * An error ends the same way as success, so a failed or timed-out fetch still leaves the
     * splash and routes onward.
     */
    private static final void onSplashError(SplashActivity this$0, Throwable th) {
        n.a.a.d(th);
        this$0.getPerformanceManager().stopTrace();
        this$0.routeToNextScreen();
    }

    private final void routeToNextScreen() {
        // The deep-link manager gets the incoming intent first. LauncherActivity is started only
        // when handleDeepLink returns false.
        if (!getDeepLinkingManager().handleDeepLink(this, getIntent())) {
            startActivity(new Intent(this, LauncherActivity.class));
        }
        // This runs on both branches, so the splash is closed whether a deep link was handled or
        // LauncherActivity was started.
        finish();
    }

    public final PrefSettings getAppSettingsManager() {
        return appSettingsManager;
    }

    public final DeepLinkingManager getDeepLinkingManager() {
        return deepLinkingManager;
    }

    public final PerformanceManager getPerformanceManager() {
        return performanceManager;
    }

    public final RemoteConfigManager getRemoteConfigManager() {
        return remoteConfigManager;
    }
}
