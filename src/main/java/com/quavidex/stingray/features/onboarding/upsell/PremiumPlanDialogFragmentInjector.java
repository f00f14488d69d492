package com.quavidex.stingray.features.onboarding.upsell;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class PremiumPlanDialogFragmentInjector implements MembersInjector<PremiumPlanDialogFragment> {

    /**
     * Stores the factory on the dialog fragment; null is stored unchanged.
     */
    public static void injectMembers(PremiumPlanDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
