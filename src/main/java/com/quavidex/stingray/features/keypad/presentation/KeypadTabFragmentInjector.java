/*
 * Supplies a KeypadTabFragment with its ViewModelFactory by assigning the fragment's
 * viewModelFactory field, replacing any earlier value.
 */
package com.quavidex.stingray.features.keypad.presentation;

import app.viewmodel.ViewModelFactory;

public final class KeypadTabFragmentInjector {

    public static void injectMembers(KeypadTabFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
