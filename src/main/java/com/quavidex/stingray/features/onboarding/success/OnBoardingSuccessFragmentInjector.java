/*
 * Supplies an OnBoardingSuccessFragment with its ViewModelFactory by writing the fragment's
 * viewModelFactory field, replacing any earlier value.
 */
package com.quavidex.stingray.features.onboarding.success;

import app.viewmodel.ViewModelFactory;

public final class OnBoardingSuccessFragmentInjector {

    public static void injectMembers(OnBoardingSuccessFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
