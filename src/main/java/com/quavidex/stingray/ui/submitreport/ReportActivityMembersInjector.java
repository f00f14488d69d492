/*
 * Static setters that fill ReportActivity's three package-private dependency fields. Each one
 * overwrites its field with the value given, and loggerHelper must be set before subscribeReport's
 * check runs.
 */
package com.quavidex.stingray.ui.submitreport;

import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;

public final class ReportActivityMembersInjector {
    public static void injectLoggerHelper(ReportActivity instance, RxEventBus loggerHelper) {
        instance.loggerHelper = loggerHelper;
    }

    public static void injectErrorDialogHelper(ReportActivity instance, ErrorHandlingHelper errorDialogHelper) {
        instance.errorDialogHelper = errorDialogHelper;
    }

    public static void injectReportManager(ReportActivity instance, AccountManager reportManager) {
        instance.reportManager = reportManager;
    }
}
