package com.quavidex.stingray.ui.premium

import com.quavidex.stingray.manager.AnalyticsManager
import com.quavidex.stingray.util.AnalyticsLogger

class UpgraderInterstitialAnalytics(private val analyticsManager: AnalyticsManager) {

    fun trackShown() {
        AnalyticsLogger.logScreenView(analyticsManager, "upgrader_interstitial")
    }

    fun trackUpgrade() {
        AnalyticsLogger.logAction(analyticsManager, "upgrade", "upgrader_interstitial")
    }

    fun trackNotNow() {
        AnalyticsLogger.logAction(analyticsManager, "not_now", "upgrader_interstitial")
    }
}
