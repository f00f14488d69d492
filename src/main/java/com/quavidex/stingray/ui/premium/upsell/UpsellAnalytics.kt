package com.quavidex.stingray.ui.premium.upsell

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.AnalyticsLogger

/**
 * Analytics of the upsell screens: the source that opened them, the buttons and the permission
 * request that follows a subscription.
 */
class UpsellAnalytics(private val analyticsManager: AnalyticsTracker) {

    private var source: SubscriptionUpsellFragmentImpl.Source? = null

    fun getScreenName(): String = SCREEN

    fun screenOpened(source: SubscriptionUpsellFragmentImpl.Source) {
        this.source = source
        AnalyticsLogger.logScreenWithType(analyticsManager, SCREEN, source.name.lowercase())
    }

    fun pricesShown(trialEligible: Boolean) {
        AnalyticsLogger.logAction(analyticsManager, if (trialEligible) "prices_shown_trial" else "prices_shown", SCREEN)
    }

    fun closeClicked() = logAction("close")

    fun restoreClicked() = logAction("restore")

    fun helpClicked() = logAction("help")

    fun termsClicked() = logAction("terms")

    fun permissionRequested() = logAction("permission_requested")

    fun permissionGranted() = logAction("permission_granted")

    fun permissionDenied() = logAction("permission_denied")

    private fun logAction(action: String) {
        AnalyticsLogger.logAction(analyticsManager, action, SCREEN)
    }

    private companion object {
        const val SCREEN = "premium_upsell"
    }
}
