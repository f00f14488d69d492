package com.quavidex.stingray.ui.premium

import com.quavidex.stingray.util.AnalyticsLogger
import com.quavidex.stingray.manager.AnalyticsTracker as AppAnalytics

/**
 * Analytics of the premium user's page: refreshes and the blocking toggles of its setup dialog.
 */
class AnalyticsTracker(private val analyticsManager: AppAnalytics) {

    fun trackRefresh() {
        AnalyticsLogger.logScreenView(analyticsManager, SCREEN)
    }

    fun trackBlockedToggle(isOn: Boolean) {
        AnalyticsLogger.logAction(analyticsManager, if (isOn) "fraud_scam_block_on" else "fraud_scam_block_off", SCREEN)
    }

    fun trackAllowedToggle(isOn: Boolean) {
        AnalyticsLogger.logAction(analyticsManager, if (isOn) "spam_block_on" else "spam_block_off", SCREEN)
    }

    private companion object {
        const val SCREEN = "premium_info"
    }
}
