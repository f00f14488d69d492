/*
 * Sets the three dependency fields of a MyNumberFragment (analytics, selection and client
 * preferences), each by a plain assignment with no null check, in any order.
 */
package com.quavidex.stingray.ui.setting;

import analytics.Analytics;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.SelectManager;

public final class MyNumberFragmentInjector {
    public static void injectAnalytics(MyNumberFragment fragment,
                             Analytics analytics) {
        fragment.analytics = analytics;
    }

    public static void injectSelectManager(MyNumberFragment fragment,
                           SelectManager selectManager) {
        fragment.selectManager = selectManager;
    }

    public static void injectPreferences(MyNumberFragment fragment,
                           ClientPreferences preferences) {
        // preferences takes ClientPreferences, the same type set as userSharedPreferences on
        // DebugActivity.
        fragment.preferences = preferences;
    }
}
