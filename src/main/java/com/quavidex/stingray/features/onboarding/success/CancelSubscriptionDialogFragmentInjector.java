/*
 * Supplies a CancelSubscriptionDialogFragment with its ViewModelFactory by assigning the
 * fragment's viewModelFactory field, replacing any earlier value.
 */
package com.quavidex.stingray.features.onboarding.success;

import app.viewmodel.ViewModelFactory;

public final class CancelSubscriptionDialogFragmentInjector {

    public static void injectMembers(CancelSubscriptionDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
