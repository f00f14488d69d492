/*
 * Supplies an OnBoardingLandingFragment with its ViewModelFactory by assigning the fragment's
 * viewModelFactory field, replacing any value already there.
 */
package com.quavidex.stingray.features.onboarding.landing;

import app.viewmodel.ViewModelFactory;

public final class OnBoardingLandingFragmentInjector {

    public static void injectMembers(OnBoardingLandingFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
