/*
 * Builds fixed parameter sets for keypad events and sends each through the injected
 * AnalyticsTracker, one event per public method. Only the reverse-phone search also reports a
 * search to the AppsFlyer manager. Screen tracking goes through AnalyticsLogger under the same
 * "dialpad" screen name the events use.
 */
package com.quavidex.stingray.ui.keypad

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AppsFlyerManager
import com.quavidex.stingray.util.AnalyticsLogger
import com.quavidex.stingray.util.analytics.Parameters

class KeypadAnalytics(
    private val analyticsManager: AnalyticsTracker,
    private val appsFlyerManager: AppsFlyerManager
) {

    /**
     * Logged when the presenter starts an automatic lookup for a typed number; it shares the
     * "search" event name with the reverse-phone search and differs only in its type parameter.
     */
    fun trackAutoLookupSearch() {
        val params = Parameters.Builder.create()
            .setSource("dialpad")
            .setType("auto_lookup")
            .setScreen("dialpad")
            .build()
        analyticsManager.logEventWithParameters("search", params)
    }

    fun trackAutoSearchSelected() {
        val params = Parameters.Builder.create()
            .setContentType("auto_search_result")
            .setScreen("dialpad")
            .build()
        analyticsManager.logEventWithParameters("select_content", params)
    }

    fun trackMakeCall() {
        val params: Parameters = Parameters.Builder.create()
            .setSource("dialpad")
            .setType("dialed_number")
            .build()
        analyticsManager.logEventWithParameters("make_call", params)
    }

    fun trackReversePhoneSearch() {
        val params = Parameters.Builder.create()
            .setSource("dialpad")
            .setType("reverse_phone")
            .setScreen("dialpad")
            .build()
        analyticsManager.logEventWithParameters("search", params)
        appsFlyerManager.logSearch("dialpad")
    }

    fun trackScreenView() {
        AnalyticsLogger.logScreen(analyticsManager, "dialpad")
    }
}
