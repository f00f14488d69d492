/*
 * Creates CancelSubscriptionViewModel objects from two providers. The constructor and create store
 * them, and get() resolves both and forwards them through newInstance, producing a new object per
 * call.
 */
package com.quavidex.stingray.features.onboarding.success;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PremiumManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelSubscriptionViewModelFactory implements Factory<CancelSubscriptionViewModel> {
    /**
     * The field named userManager yields an AnalyticsTracker, not a type its name suggests.
     */
    private final Provider<PremiumManager> premiumManager;
    private final Provider<AnalyticsTracker> userManager;

    /**
     * @param premiumManager PremiumManager
     * @param userManager    AnalyticsTracker
     */
    public CancelSubscriptionViewModelFactory(final Provider<PremiumManager> premiumManager,
                                              final Provider<AnalyticsTracker> userManager) {
        // The providers are stored without null checks. A null provider fails only when get()
        // dereferences it.
        this.premiumManager = premiumManager;
        this.userManager = userManager;
    }

    public static CancelSubscriptionViewModelFactory create(final Provider<PremiumManager> premiumManager,
                                                            final Provider<AnalyticsTracker> userManager) {
        return new CancelSubscriptionViewModelFactory(premiumManager, userManager);
    }

    public static CancelSubscriptionViewModel newInstance(final PremiumManager premiumManager,
                                                          final AnalyticsTracker userManager) {
        return new CancelSubscriptionViewModel(premiumManager, userManager);
    }

    @Override
    public CancelSubscriptionViewModel get() {
        // premiumManager is resolved before userManager, following Java's left-to-right argument
        // evaluation.
        return newInstance(premiumManager.get(), userManager.get());
    }
}
