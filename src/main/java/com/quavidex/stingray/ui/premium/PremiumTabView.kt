package com.quavidex.stingray.ui.premium

/**
 * The premium tab, refreshed by PremiumChangeRefresher when the premium state changes.
 */
interface PremiumTabView {
    fun showPlanContent()
}
