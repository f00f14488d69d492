/*
 * Plain module of factory methods for UI-layer objects. Each method builds a new instance on every
 * call and keeps no state, so any sharing is decided by the callers, such as the Dagger factories
 * in this package. The methods have package-private access, so only code in app.di.factory can
 * call them. Two methods read FlagState at build time instead of keeping it.
 */
package app.di.factory;

import android.content.Context;

import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.NumberVerificationManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.SettingsManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.contactdetails.SpamReportsAdapter;
import com.quavidex.stingray.ui.local.MainActivityFragmentProvider;
import com.quavidex.stingray.ui.local.settings.CallSettingsFragment;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.ui.premium.PaywallView;
import com.quavidex.stingray.ui.premium.SoftPaywallFragmentImpl2;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;

import logging.DefaultGeeLogger;
import logging.GeeLogger;

import app.calllog2.RecentActivityAdapter;

public class UiModule {
    GeeLogger provideGcListener() {
        return new DefaultGeeLogger();
    }

    RecentActivityAdapter provideDialerHelper(Context context) {
        return new RecentActivityAdapter(context);
    }

    SpamReportsAdapter provideContactDetailsHelper(Context context) {
        return new SpamReportsAdapter(context);
    }

    SettingsManager provideSettingsManager(Context context, PermissionHelper permissionHelper,
                                           UserSettingsManager userSettingsManager,
                                           NumberVerificationManager manager, FlagState flagState) {
        // SettingsManager receives flagState.getDefaultFlag() rather than the FlagState itself, so
        // it gets the value read at construction.
        return new SettingsManager(context, permissionHelper, userSettingsManager,manager,flagState.getDefaultFlag());
    }

    CallSettingsFragment provideCallSettingsFragment() {
        return new CallSettingsFragment();
    }

    PaywallView provideSoftPaywallFragment() {
        return new SoftPaywallFragmentImpl2();
    }

    MainActivityFragmentProvider provideMainActivityFragmentProvider(FlagState flagState,
                                                                     PremiumManager premiumManager) {
        // MainActivityFragmentProvider gets both the default flag and the current flag, plus the
        // result of premiumManager.isPremium(), all evaluated once when this method runs.
        return new MainActivityFragmentProvider(flagState.getDefaultFlag(), flagState.getFlag(),
                premiumManager.isPremium());
    }

    /**
     * Each call creates a separate BehaviorSubject with no initial value. New subscribers get the
     * latest emitted event, and nothing at all until the first onNext.
     */
    io.reactivex.rxjava3.subjects.BehaviorSubject<ActivityEvent> provideActivityEventSubject() {
        return io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    }

    io.reactivex.rxjava3.subjects.BehaviorSubject<FragmentEvent> provideFragmentEventSubject() {
        return io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    }

    /**
     * A new CompositeDisposable on each call; disposing it disposes everything that was added to
     * it.
     */
    io.reactivex.rxjava3.disposables.CompositeDisposable provideDisposables() {
        return new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }
}
