package com.quavidex.stingray.ui.premium

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.AnalyticsLogger

/**
 * Analytics of the free plan page in the premium tab.
 */
class PlanAnalytics(private val analyticsManager: AnalyticsTracker) {

    fun logView() {
        AnalyticsLogger.logScreenView(analyticsManager, SCREEN)
    }

    fun logUpgradeClick() {
        AnalyticsLogger.logAction(analyticsManager, "upgrade", SCREEN)
    }

    fun logRestoreClick() {
        AnalyticsLogger.logAction(analyticsManager, "restore", SCREEN)
    }

    private companion object {
        const val SCREEN = "basic_plan"
    }
}
