package com.quavidex.stingray.ui.premium

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.AnalyticsLogger

/**
 * Analytics of the soft paywall and its winback offer.
 */
class SoftPaywallAnalytics(private val analyticsManager: AnalyticsTracker) {

    fun onPricesShown(trialEligible: Boolean) {
        AnalyticsLogger.logScreenWithType(analyticsManager, SCREEN, if (trialEligible) "trial" else "subscribe")
    }

    fun onContinueClicked() {
        AnalyticsLogger.logAction(analyticsManager, "continue", SCREEN)
    }

    fun onRestoreClicked() {
        AnalyticsLogger.logAction(analyticsManager, "restore", SCREEN)
    }

    fun softPaywallWinbackSubscribed() {
        AnalyticsLogger.logAction(analyticsManager, "continue", "soft_paywall_winback")
    }

    private companion object {
        const val SCREEN = "soft_paywall"
    }
}
