package com.quavidex.stingray.features.keypad.presentation;

import app.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

public final class KeypadTabFragmentInjector implements MembersInjector<KeypadTabFragment> {

    /**
     * Stores the factory on the fragment; the fragment must receive it before it reads the field.
     */
    public static void injectMembers(KeypadTabFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
