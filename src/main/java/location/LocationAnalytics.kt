package location

import com.quavidex.stingray.manager.AnalyticsTracker

/** What the set-location screen reports: being shown, and the current-location button. */
class LocationAnalytics(private val analyticsManager: AnalyticsTracker) {

    fun trackScreenView() {
        analyticsManager.logEventWithMap("screen_view", mapOf("screen" to "set_location"))
    }

    fun trackGpsButtonClick() {
        analyticsManager.logEventWithMap("user_prompt_action", mapOf("screen" to "set_location", "action" to "gps_button"))
    }
}
