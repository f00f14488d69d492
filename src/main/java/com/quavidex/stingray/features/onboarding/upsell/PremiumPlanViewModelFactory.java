/*
 * Builds PaywallViewModel objects, though the class name refers to a premium plan. It works from
 * six providers. The constructor and create only keep the providers. get() resolves each one and
 * forwards the values by position through newInstance to the PaywallViewModel constructor,
 * producing a new object per call. As a Dagger Factory<PaywallViewModel>, it also serves as a
 * Provider of that type.
 */
package com.quavidex.stingray.features.onboarding.upsell;

import android.content.Context;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AppsFlyerManager;
import com.quavidex.stingray.manager.HolidayPromoManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumPlanViewModelFactory implements Factory<PaywallViewModel> {
    /**
     * Go by the generic types: analyticsManager yields a HolidayPromoManager and userManager an
     * AnalyticsTracker.
     */
    private final Provider<Context> context;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<HolidayPromoManager> analyticsManager;
    private final Provider<PremiumManager> premiumManager;
    private final Provider<AnalyticsTracker> userManager;
    private final Provider<AppsFlyerManager> appsFlyerManager;

    /**
     * @param context             Context
     * @param remoteConfigManager RemoteConfigManager
     * @param analyticsManager    HolidayPromoManager
     * @param premiumManager      PremiumManager
     * @param userManager         AnalyticsTracker
     * @param appsFlyerManager    AppsFlyerManager
     */
    public PremiumPlanViewModelFactory(final Provider<Context> context,
                                       final Provider<RemoteConfigManager> remoteConfigManager,
                                       final Provider<HolidayPromoManager> analyticsManager,
                                       final Provider<PremiumManager> premiumManager,
                                       final Provider<AnalyticsTracker> userManager,
                                       final Provider<AppsFlyerManager> appsFlyerManager) {
        // Only references are kept, with no null checks. A null provider fails with a
        // NullPointerException on the first get().
        this.context = context;
        this.remoteConfigManager = remoteConfigManager;
        this.analyticsManager = analyticsManager;
        this.premiumManager = premiumManager;
        this.userManager = userManager;
        this.appsFlyerManager = appsFlyerManager;
    }

    public static PremiumPlanViewModelFactory create(final Provider<Context> context,
                                                     final Provider<RemoteConfigManager> remoteConfigManager,
                                                     final Provider<HolidayPromoManager> analyticsManager,
                                                     final Provider<PremiumManager> premiumManager,
                                                     final Provider<AnalyticsTracker> userManager,
                                                     final Provider<AppsFlyerManager> appsFlyerManager) {
        // This static alias for the constructor passes the six providers through in the same
        // order.
        return new PremiumPlanViewModelFactory(context, remoteConfigManager, analyticsManager, premiumManager, userManager, appsFlyerManager);
    }

    /**
     * The parameters go by position to the PaywallViewModel constructor, so their order must match
     * it. This can be used directly when the dependencies are already resolved.
     */
    public static PaywallViewModel newInstance(final Context context,
                                               final RemoteConfigManager remoteConfigManager,
                                               final HolidayPromoManager analyticsManager,
                                               final PremiumManager premiumManager,
                                               final AnalyticsTracker userManager,
                                               final AppsFlyerManager appsFlyerManager) {
        return new PaywallViewModel(context, remoteConfigManager, analyticsManager, premiumManager, userManager, appsFlyerManager);
    }

    @Override
    public PaywallViewModel get() {
        // The providers are queried left to right, context first and appsFlyerManager last. Every
        // call repeats all six lookups and returns a separate ViewModel.
        return newInstance(context.get(), remoteConfigManager.get(), analyticsManager.get(), premiumManager.get(), userManager.get(), appsFlyerManager.get());
    }
}
