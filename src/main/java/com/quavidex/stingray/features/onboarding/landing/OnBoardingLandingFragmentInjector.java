package com.quavidex.stingray.features.onboarding.landing;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class OnBoardingLandingFragmentInjector implements MembersInjector<OnBoardingLandingFragment> {

    /**
     * Stores the factory on the fragment; calling it twice keeps only the last value.
     */
    public static void injectMembers(OnBoardingLandingFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
