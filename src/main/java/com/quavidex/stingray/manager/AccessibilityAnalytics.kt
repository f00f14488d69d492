/*
 * Reads two accessibility-related device settings and, when at least one is active, reports them
 * to the analytics tracker as the single user property "accessibility_flags".
 */
package com.quavidex.stingray.manager

import android.content.Context
import android.view.accessibility.AccessibilityManager

open class AccessibilityAnalytics(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker
) {

    fun reportAccessibilityFlags() {
        // Without the system service there is nothing to read, so the method returns and nothing
        // is reported.
        val am =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as android.view.accessibility.AccessibilityManager?
                ?: return
        val flags = buildAccessibilityFlags(am)
        if (flags.isNotEmpty()) {
            analyticsManager.setUserProperties(mapOf("accessibility_flags" to flags))
        }
    }

    // 't' marks touch exploration, 'f' an enlarged font; a non-empty result is prefixed with 'a'.
    private fun buildAccessibilityFlags(am: android.view.accessibility.AccessibilityManager): String {
        var flags = ""
        if (am.isTouchExplorationEnabled) {
            flags += 't'
        }
        // A font scale of exactly 1.0 adds nothing; with touch exploration on and a larger scale
        // the result is "atf".
        if (context.resources.configuration.fontScale > 1.0f) {
            flags += 'f'
        }
        return if (flags.isNotEmpty()) "a$flags" else flags
    }

    companion object
}
