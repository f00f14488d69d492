package com.quavidex.stingray.features.onboarding.success;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class CancelSubscriptionDialogFragmentInjector implements MembersInjector<CancelSubscriptionDialogFragment> {

    /**
     * Stores the factory on the dialog fragment; null is stored unchanged.
     */
    public static void injectMembers(CancelSubscriptionDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
