/*
 * Builds OnBoardingSuccessViewModel objects from five providers. The constructor and the static
 * create only store them. get() resolves each provider and passes the values by position through
 * newInstance to the ViewModel constructor, so every call yields a new object. Implementing
 * Dagger's Factory lets the class stand in for a Provider<OnBoardingSuccessViewModel>.
 */
package com.quavidex.stingray.features.onboarding.success;

import com.quavidex.stingray.features.utils.FlagState;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.SelectManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingSuccessViewModelFactory implements Factory<OnBoardingSuccessViewModel> {
    /**
     * Go by the generic types when rewiring: settingsManager yields a CallerIdOverlayManager,
     * userManager an AnalyticsTracker, and screenNavigator a FlagState.
     */
    private final Provider<CallerIdOverlayManager> settingsManager;
    private final Provider<AnalyticsTracker> userManager;
    private final Provider<AnalyticsUserFlagsManager> analyticsUserFlagsManager;
    private final Provider<FlagState> screenNavigator;
    private final Provider<SelectManager> selectManager;

    /**
     * @param settingsManager          CallerIdOverlayManager
     * @param userManager              AnalyticsTracker
     * @param analyticsUserFlagsManager AnalyticsUserFlagsManager
     * @param screenNavigator          FlagState
     * @param selectManager            SelectManager
     */
    public OnBoardingSuccessViewModelFactory(final Provider<CallerIdOverlayManager> settingsManager,
                                             final Provider<AnalyticsTracker> userManager,
                                             final Provider<AnalyticsUserFlagsManager> analyticsUserFlagsManager,
                                             final Provider<FlagState> screenNavigator,
                                             final Provider<SelectManager> selectManager) {
        // Only references are stored, with no null checks. A null provider surfaces as a
        // NullPointerException on the first get().
        this.settingsManager = settingsManager;
        this.userManager = userManager;
        this.analyticsUserFlagsManager = analyticsUserFlagsManager;
        this.screenNavigator = screenNavigator;
        this.selectManager = selectManager;
    }

    public static OnBoardingSuccessViewModelFactory create(final Provider<CallerIdOverlayManager> settingsManager,
                                                           final Provider<AnalyticsTracker> userManager,
                                                           final Provider<AnalyticsUserFlagsManager> analyticsUserFlagsManager,
                                                           final Provider<FlagState> screenNavigator,
                                                           final Provider<SelectManager> selectManager) {
        // This static factory method passes the five providers on to the constructor unchanged and
        // in the same order.
        return new OnBoardingSuccessViewModelFactory(settingsManager, userManager, analyticsUserFlagsManager, screenNavigator, selectManager);
    }

    /**
     * The values are forwarded by position, so this order must match the
     * OnBoardingSuccessViewModel constructor. Callers with resolved dependencies can use it
     * directly.
     */
    public static OnBoardingSuccessViewModel newInstance(final CallerIdOverlayManager settingsManager,
                                                         final AnalyticsTracker userManager,
                                                         final AnalyticsUserFlagsManager analyticsUserFlagsManager,
                                                         final FlagState screenNavigator,
                                                         final SelectManager selectManager) {
        return new OnBoardingSuccessViewModel(settingsManager, userManager, analyticsUserFlagsManager, screenNavigator, selectManager);
    }

    @Override
    public OnBoardingSuccessViewModel get() {
        // The providers are queried left to right, settingsManager first and selectManager last.
        // Two calls give two ViewModels and ten provider lookups.
        return newInstance(settingsManager.get(), userManager.get(), analyticsUserFlagsManager.get(), screenNavigator.get(), selectManager.get());
    }
}
