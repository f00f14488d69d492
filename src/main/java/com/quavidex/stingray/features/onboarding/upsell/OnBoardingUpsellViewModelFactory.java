/*
 * Produces PlanSelectionViewModel objects, though the class name refers to upsell. It works from
 * seven providers. The constructor and create only store them. get() resolves all seven and hands
 * them to newInstance, which calls the PlanSelectionViewModel constructor by position and returns
 * a new object each time. The class implements Dagger's Factory<PlanSelectionViewModel>, so it is
 * also a Provider of that type.
 */
package com.quavidex.stingray.features.onboarding.upsell;

import android.content.Context;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.HolidayPromoManager;
import com.quavidex.stingray.manager.PaywallManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingUpsellViewModelFactory implements Factory<PlanSelectionViewModel> {
    /**
     * Go by the generic types, not the names: analyticsManager yields a HolidayPromoManager,
     * userManager an AnalyticsTracker, and settingsManager a CallerIdOverlayManager.
     */
    private final Provider<HolidayPromoManager> analyticsManager;
    private final Provider<Context> context;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<PremiumManager> premiumManager;
    private final Provider<PaywallManager> paywallManager;
    private final Provider<AnalyticsTracker> userManager;
    private final Provider<CallerIdOverlayManager> settingsManager;

    /**
     * @param analyticsManager    HolidayPromoManager
     * @param context             Context
     * @param remoteConfigManager RemoteConfigManager
     * @param premiumManager      PremiumManager
     * @param paywallManager      PaywallManager
     * @param userManager         AnalyticsTracker
     * @param settingsManager     CallerIdOverlayManager
     */
    public OnBoardingUpsellViewModelFactory(final Provider<HolidayPromoManager> analyticsManager,
                                            final Provider<Context> context,
                                            final Provider<RemoteConfigManager> remoteConfigManager,
                                            final Provider<PremiumManager> premiumManager,
                                            final Provider<PaywallManager> paywallManager,
                                            final Provider<AnalyticsTracker> userManager,
                                            final Provider<CallerIdOverlayManager> settingsManager) {
        // The providers are stored as passed, without null checks or resolution. Problems with a
        // null provider appear only when get() runs.
        this.analyticsManager = analyticsManager;
        this.context = context;
        this.remoteConfigManager = remoteConfigManager;
        this.premiumManager = premiumManager;
        this.paywallManager = paywallManager;
        this.userManager = userManager;
        this.settingsManager = settingsManager;
    }

    public static OnBoardingUpsellViewModelFactory create(final Provider<HolidayPromoManager> analyticsManager,
                                                          final Provider<Context> context,
                                                          final Provider<RemoteConfigManager> remoteConfigManager,
                                                          final Provider<PremiumManager> premiumManager,
                                                          final Provider<PaywallManager> paywallManager,
                                                          final Provider<AnalyticsTracker> userManager,
                                                          final Provider<CallerIdOverlayManager> settingsManager) {
        // This static alias for the constructor keeps the same seven-argument order.
        return new OnBoardingUpsellViewModelFactory(analyticsManager, context, remoteConfigManager, premiumManager, paywallManager, userManager, settingsManager);
    }

    /**
     * The argument order must follow the PlanSelectionViewModel constructor, since nothing is
     * matched by name. Callers holding resolved dependencies can call this and bypass the
     * providers.
     */
    public static PlanSelectionViewModel newInstance(final HolidayPromoManager analyticsManager,
                                                     final Context context,
                                                     final RemoteConfigManager remoteConfigManager,
                                                     final PremiumManager premiumManager,
                                                     final PaywallManager paywallManager,
                                                     final AnalyticsTracker userManager,
                                                     final CallerIdOverlayManager settingsManager) {
        return new PlanSelectionViewModel(analyticsManager, context, remoteConfigManager, premiumManager, paywallManager, userManager, settingsManager);
    }

    @Override
    public PlanSelectionViewModel get() {
        // Java evaluates the arguments left to right, so analyticsManager.get() runs first and
        // settingsManager.get() last. Each call queries all seven providers again and builds a
        // fresh ViewModel.
        return newInstance(analyticsManager.get(), context.get(), remoteConfigManager.get(), premiumManager.get(), paywallManager.get(), userManager.get(), settingsManager.get());
    }
}
