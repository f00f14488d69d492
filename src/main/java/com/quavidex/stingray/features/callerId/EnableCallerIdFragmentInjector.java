package com.quavidex.stingray.features.callerId;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class EnableCallerIdFragmentInjector implements MembersInjector<EnableCallerIdFragment> {

    /**
     * Stores the factory on the fragment, replacing any earlier value; null is stored unchanged.
     */
    public static void injectMembers(EnableCallerIdFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
