/*
 * Holds two independent setters that write fields of an OnBoardingUpsellFragment directly.
 * injectMembers sets viewModelFactory and injectNavigator sets featureFlagProvider. They may run
 * in either order, and each replaces its field's earlier value.
 */
package com.quavidex.stingray.features.onboarding.upsell;

import app.viewmodel.ViewModelFactory;

import com.quavidex.stingray.features.utils.FlagState;

public final class OnBoardingUpsellFragmentInjector {

    public static void injectMembers(OnBoardingUpsellFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }

    /**
     * Stores the given FlagState in the fragment's featureFlagProvider field. A null argument is
     * kept without any check.
     */
    public static void injectNavigator(OnBoardingUpsellFragment instance, FlagState featureFlagProvider) {
        instance.featureFlagProvider = featureFlagProvider;
    }
}
