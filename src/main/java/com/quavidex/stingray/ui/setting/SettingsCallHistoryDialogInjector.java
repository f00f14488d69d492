/*
 * Sets the five injected fields of a SettingsCallHistoryDialog, each through a static method that
 * assigns its argument to the dialog's package-visible field, with no null check. The dialog's
 * delete path uses the callLogManager, eventBus and clearHistoryTracker set here.
 */
package com.quavidex.stingray.ui.setting;

import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.CallLogManager2;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper;
import com.quavidex.stingray.util.RxEventBus;

public final class SettingsCallHistoryDialogInjector {
    public static void injectErrorHandler(SettingsCallHistoryDialog dialog,
                         ErrorHandlingHelper errorHandlingHelper) {
        dialog.errorHandler = errorHandlingHelper;
    }

    /**
     * The name says clear history tracker, but the value is an PrefSettings. The dialog
     * calls setLastSyncTime on it when delete is tapped.
     */
    public static void injectClearHistoryTracker(SettingsCallHistoryDialog dialog,
                     PrefSettings clearHistoryTracker) {
        dialog.clearHistoryTracker = clearHistoryTracker;
    }

    public static void injectAccountManager(SettingsCallHistoryDialog dialog,
                          CallLogManager2 accountManager) {
        dialog.accountManager = accountManager;
    }

    /**
     * callLogManager takes a CallerGridManager; the dialog calls clearCallerGrid on it when delete
     * is tapped.
     */
    public static void injectCallLogManager(SettingsCallHistoryDialog dialog,
                          CallerGridManager callLogManager) {
        dialog.callLogManager = callLogManager;
    }

    /**
     * The bus set here receives the FULL_REFRESH RefreshCallLogEvent after a delete completes.
     */
    public static void injectEventBus(SettingsCallHistoryDialog dialog,
                          RxEventBus eventBus) {
        dialog.eventBus = eventBus;
    }
}
