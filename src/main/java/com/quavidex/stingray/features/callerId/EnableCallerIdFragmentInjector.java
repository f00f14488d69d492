/*
 * Supplies an EnableCallerIdFragment with its ViewModelFactory by writing the fragment's
 * viewModelFactory field directly, replacing any earlier value.
 */
package com.quavidex.stingray.features.callerId;

import app.viewmodel.ViewModelFactory;

public final class EnableCallerIdFragmentInjector {

    public static void injectMembers(EnableCallerIdFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
