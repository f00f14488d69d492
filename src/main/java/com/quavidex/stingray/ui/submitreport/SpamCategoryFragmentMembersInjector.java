/*
 * Static setters that assign SpamCategoryFragment's analytics tracker and presenter fields,
 * overwriting any values already there.
 */
package com.quavidex.stingray.ui.submitreport;

import com.quavidex.stingray.manager.AnalyticsTracker;

public final class SpamCategoryFragmentMembersInjector {
    public static void injectAnalyticsManager(SpamCategoryFragment instance, AnalyticsTracker analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectPresenter(SpamCategoryFragment instance, SpamReportPresenter presenter) {
        instance.presenter = presenter;
    }
}
