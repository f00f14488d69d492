/*
 * Logs a make_call analytics event tagged with the dialpad feature and a label for where in the
 * dialer the call started.
 */
package com.quavidex.stingray.ui.local.dialer

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.analytics.Parameters

class DialerCallAnalytics(analyticsManager: AnalyticsTracker) {

    private val analytics: AnalyticsTracker = analyticsManager

    fun trackMakeCall(source: DialerView.CallSource) {
        analytics.logEventWithParameters("make_call", Parameters.Builder.create()
                .featureName("dialpad")
                .callSource(when(source) {
                    DialerView.CallSource.DIAL_PAD -> "dialpad"
                    DialerView.CallSource.LIST_ITEM -> "list_item"
                })
                .build())
    }
}
