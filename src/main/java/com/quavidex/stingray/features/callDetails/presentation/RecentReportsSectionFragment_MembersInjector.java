/*
 * Writes the ViewModelFactory straight into RecentReportsSectionFragment's field, so that field
 * must stay reachable from this package.
 */
package com.quavidex.stingray.features.callDetails.presentation;

import app.viewmodel.ViewModelFactory;

public final class RecentReportsSectionFragment_MembersInjector {

    public static void injectViewModelFactory(RecentReportsSectionFragment instance,
            ViewModelFactory viewModelFactory)
    {
        instance.viewModelFactory = viewModelFactory;
    }
}
