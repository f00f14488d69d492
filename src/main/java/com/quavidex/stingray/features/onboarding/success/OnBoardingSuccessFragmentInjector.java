package com.quavidex.stingray.features.onboarding.success;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class OnBoardingSuccessFragmentInjector implements MembersInjector<OnBoardingSuccessFragment> {

    /**
     * Stores the factory on the fragment, replacing any earlier value.
     */
    public static void injectMembers(OnBoardingSuccessFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
