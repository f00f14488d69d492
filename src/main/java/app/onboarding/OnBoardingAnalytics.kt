/*
 * Logs the permissions onboarding screen, tagged with the type's name lowercased under Locale.ROOT
 * so the tag is the same on every device locale.
 */
package app.onboarding

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.util.AnalyticsLogger
import java.util.Locale

class OnBoardingAnalytics(private val analyticsManager: AnalyticsTracker) {

    fun logPermissionsOnboarding(type: OnBoardingManager.Type) {
        AnalyticsLogger.logScreenWithType(
            analyticsManager,
            "permissions_onboarding",
            type.name.lowercase(Locale.ROOT)
        )
    }
}
