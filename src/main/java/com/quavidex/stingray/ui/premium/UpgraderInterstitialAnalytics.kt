/*
 * Logs the upgrader interstitial's screen view and its two button actions, "upgrade" and
 * "not_now", to the analytics tracker under the same screen name.
 */
package com.quavidex.stingray.ui.premium

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.AnalyticsLogger

class UpgraderInterstitialAnalytics(private val analyticsManager: AnalyticsTracker) {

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
