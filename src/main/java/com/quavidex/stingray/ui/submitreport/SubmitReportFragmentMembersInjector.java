/*
 * Static setters that assign SubmitReportFragment's analytics tracker and presenter fields,
 * overwriting any values already there.
 */
package com.quavidex.stingray.ui.submitreport;

import com.quavidex.stingray.manager.AnalyticsTracker;

public final class SubmitReportFragmentMembersInjector {
    public static void injectAnalyticsManager(SubmitReportFragment instance, AnalyticsTracker analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectPresenter(SubmitReportFragment instance, SpamReportPresenter presenter) {
        instance.presenter = presenter;
    }
}
