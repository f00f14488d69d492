/*
 * Turns a setting interaction into one of two AnalyticsTracker events. A switch item gives
 * apply_setting with the value on or off, and any other item gives navigate with type inline and
 * the given target.
 */
package com.quavidex.stingray.ui.local.settings

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.model.SettingItem
import com.quavidex.stingray.util.analytics.Parameters

class SettingAnalyticsTracker(private val analyticsManager: AnalyticsTracker) {

    fun trackSettingItem(settingItem: SettingItem, target: String?) {
        // Nothing is logged for an item without an analyticsMarker, for a switch item whose
        // switchValue is null, or for a non-switch item when target is null.
        val name = settingItem.analyticsMarker ?: return
        if (settingItem.switchable) {
            val enabled = settingItem.switchValue ?: return
            trackSettingApplied(name, enabled)
        } else {
            target?.let { trackInlineNavigation(name, it) }
        }
    }

    private fun trackSettingApplied(settingName: String, enabled: Boolean) {
        analyticsManager.logEventWithParameters(
            "apply_setting",
            Parameters.Builder.create()
                .setName(settingName)
                .setValue(if (enabled) "on" else "off")
                .build()
        )
    }

    private fun trackInlineNavigation(settingName: String, target: String) {
        analyticsManager.logEventWithParameters(
            "navigate",
            Parameters.Builder.create()
                .setType("inline")
                .setName(settingName)
                .setTarget(target)
                .build()
        )
    }
}
