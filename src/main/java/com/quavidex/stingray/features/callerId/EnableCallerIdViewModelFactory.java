/*
 * Builds EnableCallerIdViewModel objects under Dagger's Factory contract, which extends
 * javax.inject.Provider, so this class can itself serve as a provider. The constructor, and create
 * which wraps it, only store four providers. Nothing is resolved until get() runs. get() pulls one
 * value from each provider and passes them to newInstance, which calls the ViewModel constructor
 * with the fresh object `new` makes. newInstance can also be called on its own when the four
 * dependencies are already at hand.
 */
package com.quavidex.stingray.features.callerId;

import android.content.Context;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.PrefSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableCallerIdViewModelFactory implements Factory<EnableCallerIdViewModel> {
    /**
     * Each field holds a provider, not a value, so every get() asks it again. Go by the generic
     * types: callerIdManager yields a PrefSettings and userManager an AnalyticsTracker.
     */
    private final Provider<Context> context;
    private final Provider<PrefSettings> callerIdManager;
    private final Provider<OnBoardingManager> onBoardingManager;
    private final Provider<AnalyticsTracker> userManager;

    /**
     * @param context           Context
     * @param callerIdManager   PrefSettings
     * @param onBoardingManager OnBoardingManager
     * @param userManager       AnalyticsTracker
     */
    public EnableCallerIdViewModelFactory(final Provider<Context> context,
                                          final Provider<PrefSettings> callerIdManager,
                                          final Provider<OnBoardingManager> onBoardingManager,
                                          final Provider<AnalyticsTracker> userManager) {
        // The providers are stored without null checks. A null one fails with a
        // NullPointerException only later, when get() dereferences it.
        this.context = context;
        this.callerIdManager = callerIdManager;
        this.onBoardingManager = onBoardingManager;
        this.userManager = userManager;
    }

    public static EnableCallerIdViewModelFactory create(final Provider<Context> context,
                                                        final Provider<PrefSettings> callerIdManager,
                                                        final Provider<OnBoardingManager> onBoardingManager,
                                                        final Provider<AnalyticsTracker> userManager) {
        return new EnableCallerIdViewModelFactory(context, callerIdManager, onBoardingManager, userManager);
    }

    public static EnableCallerIdViewModel newInstance(final Context context, final PrefSettings callerIdManager,
                                                      final OnBoardingManager onBoardingManager, final AnalyticsTracker userManager) {
        return new EnableCallerIdViewModel(context, callerIdManager, onBoardingManager, userManager);
    }

    @Override
    public EnableCallerIdViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried in field order.
        // Each call makes a new ViewModel and queries all four providers again.
        return newInstance(context.get(), callerIdManager.get(), onBoardingManager.get(), userManager.get());
    }
}
