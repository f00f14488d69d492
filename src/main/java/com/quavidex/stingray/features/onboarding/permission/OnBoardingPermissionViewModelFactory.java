/*
 * Builds OnBoardingPermissionViewModel objects from four providers, with no Context among them.
 * The constructor and create only keep the providers. get() resolves all four and passes them by
 * position through newInstance to the ViewModel constructor, giving a new object per call. As a
 * Dagger Factory, the class is also usable as a Provider<OnBoardingPermissionViewModel>.
 */
package com.quavidex.stingray.features.onboarding.permission;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.OnBoardingManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPermissionViewModelFactory implements Factory<OnBoardingPermissionViewModel> {
    /**
     * Go by the generic types: navigator yields a PermissionHelper and userManager an
     * AnalyticsTracker.
     */
    private final Provider<PermissionHelper> navigator;
    private final Provider<AnalyticsTracker> userManager;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<OnBoardingManager> onBoardingManager;

    /**
     * @param navigator           PermissionHelper
     * @param userManager         AnalyticsTracker
     * @param remoteConfigManager RemoteConfigManager
     * @param onBoardingManager   OnBoardingManager
     */
    public OnBoardingPermissionViewModelFactory(final Provider<PermissionHelper> navigator,
                                                final Provider<AnalyticsTracker> userManager,
                                                final Provider<RemoteConfigManager> remoteConfigManager,
                                                final Provider<OnBoardingManager> onBoardingManager) {
        // The providers are kept without checks or early resolution. A null provider shows up only
        // on the first get().
        this.navigator = navigator;
        this.userManager = userManager;
        this.remoteConfigManager = remoteConfigManager;
        this.onBoardingManager = onBoardingManager;
    }

    public static OnBoardingPermissionViewModelFactory create(final Provider<PermissionHelper> navigator,
                                                              final Provider<AnalyticsTracker> userManager,
                                                              final Provider<RemoteConfigManager> remoteConfigManager,
                                                              final Provider<OnBoardingManager> onBoardingManager) {
        return new OnBoardingPermissionViewModelFactory(navigator, userManager, remoteConfigManager, onBoardingManager);
    }

    /**
     * The parameter order must match the OnBoardingPermissionViewModel constructor, since the
     * values are forwarded by position. This can be called directly with dependencies already
     * resolved.
     */
    public static OnBoardingPermissionViewModel newInstance(final PermissionHelper navigator,
                                                            final AnalyticsTracker userManager,
                                                            final RemoteConfigManager remoteConfigManager,
                                                            final OnBoardingManager onBoardingManager) {
        return new OnBoardingPermissionViewModel(navigator, userManager, remoteConfigManager, onBoardingManager);
    }

    @Override
    public OnBoardingPermissionViewModel get() {
        // The providers are queried left to right in field order. Each call creates a separate
        // ViewModel and asks every provider again.
        return newInstance(navigator.get(), userManager.get(), remoteConfigManager.get(), onBoardingManager.get());
    }
}
