/*
 * Produces OnBoardingLandingViewModel objects from eight providers. The constructor and create
 * store them untouched. get() resolves each provider once per call and passes the results to
 * newInstance, which calls the ViewModel constructor by position. The argument order starts with
 * remoteConfigManager, then context. That order runs through the fields, the constructor, create,
 * newInstance and get, and all five must change together if the ViewModel constructor changes. The
 * class implements Dagger's Factory, so it also serves as a Provider<OnBoardingLandingViewModel>.
 */
package com.quavidex.stingray.features.onboarding.landing;

import android.content.Context;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PaywallManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.SelectManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingLandingViewModelFactory implements Factory<OnBoardingLandingViewModel> {
    /**
     * Go by the generic types, not the names: userManager yields an AnalyticsTracker, navigator a
     * PermissionHelper, and onboardingFlowManager a UserSettingsManager.
     */
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<Context> context;
    private final Provider<AnalyticsTracker> userManager;
    private final Provider<PermissionHelper> navigator;
    private final Provider<UserSettingsManager> onboardingFlowManager;
    private final Provider<PremiumManager> premiumManager;
    private final Provider<PaywallManager> paywallManager;
    private final Provider<SelectManager> selectManager;

    /**
     * @param remoteConfigManager RemoteConfigManager
     * @param context             Context
     * @param userManager         AnalyticsTracker
     * @param navigator           PermissionHelper
     * @param onboardingFlowManager      UserSettingsManager
     * @param premiumManager      PremiumManager
     * @param paywallManager      PaywallManager
     * @param selectManager       SelectManager
     */
    public OnBoardingLandingViewModelFactory(final Provider<RemoteConfigManager> remoteConfigManager,
                                             final Provider<Context> context,
                                             final Provider<AnalyticsTracker> userManager,
                                             final Provider<PermissionHelper> navigator,
                                             final Provider<UserSettingsManager> onboardingFlowManager,
                                             final Provider<PremiumManager> premiumManager,
                                             final Provider<PaywallManager> paywallManager,
                                             final Provider<SelectManager> selectManager) {
        // The providers are stored as given, with no null checks and no resolution. A null
        // provider fails only when get() dereferences it.
        this.remoteConfigManager = remoteConfigManager;
        this.context = context;
        this.userManager = userManager;
        this.navigator = navigator;
        this.onboardingFlowManager = onboardingFlowManager;
        this.premiumManager = premiumManager;
        this.paywallManager = paywallManager;
        this.selectManager = selectManager;
    }

    public static OnBoardingLandingViewModelFactory create(final Provider<RemoteConfigManager> remoteConfigManager,
                                                           final Provider<Context> context,
                                                           final Provider<AnalyticsTracker> userManager,
                                                           final Provider<PermissionHelper> navigator,
                                                           final Provider<UserSettingsManager> onboardingFlowManager,
                                                           final Provider<PremiumManager> premiumManager,
                                                           final Provider<PaywallManager> paywallManager,
                                                           final Provider<SelectManager> selectManager) {
        // This static factory method just calls the constructor with the same eight providers in
        // the same order.
        return new OnBoardingLandingViewModelFactory(remoteConfigManager, context, userManager, navigator, onboardingFlowManager, premiumManager, paywallManager, selectManager);
    }

    /**
     * The values pass straight through, in this order, to the OnBoardingLandingViewModel
     * constructor. Callers with resolved dependencies can call this directly.
     */
    public static OnBoardingLandingViewModel newInstance(final RemoteConfigManager remoteConfigManager,
                                                         final Context context,
                                                         final AnalyticsTracker userManager,
                                                         final PermissionHelper navigator,
                                                         final UserSettingsManager onboardingFlowManager,
                                                         final PremiumManager premiumManager,
                                                         final PaywallManager paywallManager,
                                                         final SelectManager selectManager) {
        return new OnBoardingLandingViewModel(remoteConfigManager, context, userManager, navigator, onboardingFlowManager, premiumManager, paywallManager, selectManager);
    }

    @Override
    public OnBoardingLandingViewModel get() {
        // Java evaluates the arguments left to right, so remoteConfigManager.get() runs first and
        // selectManager.get() last. Each call yields a new ViewModel and queries all eight
        // providers afresh.
        return newInstance(remoteConfigManager.get(), context.get(), userManager.get(), navigator.get(), onboardingFlowManager.get(), premiumManager.get(), paywallManager.get(), selectManager.get());
    }
}
