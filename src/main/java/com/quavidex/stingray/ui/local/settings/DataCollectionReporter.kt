/*
 * Collects the user-property flags of settings that are switched on and sends them to
 * AnalyticsTracker as a single joined value.
 */
package com.quavidex.stingray.ui.local.settings

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.model.SettingItem

class DataCollectionReporter(private val analyticsManager: AnalyticsTracker) {

    fun reportCollectedData(settingItems: List<SettingItem>) {
        // Items with a null switchValue count as off; flags a and b give "a_b", and if no item
        // qualifies the string is empty and nothing is sent.
        settingItems.filter {
            it.switchable && it.switchValue == true &&
                it.userPropertyFlag != null
        }.map { it.userPropertyFlag }
            .joinToString("_").run {
                if (isNotEmpty()) {
                    analyticsManager.setUserProperties(mapOf("data_collection" to this))
                }
            }
    }
}
