/*
 * Supplies a PremiumPlanDialogFragment with its ViewModelFactory by assigning the fragment's
 * viewModelFactory field, replacing any earlier value.
 */
package com.quavidex.stingray.features.onboarding.upsell;

import app.viewmodel.ViewModelFactory;

public final class PremiumPlanDialogFragmentInjector {

    public static void injectMembers(PremiumPlanDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
