package analytics

import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.util.analytics.Parameters

/**
 * The search screen's analytics: a call started, details opened or a lookup asked for from a
 * search result.
 */
class CallAction(private val analytics: AnalyticsTracker) {

    fun trackCall(identityData: IdentityData) = track("call", identityData)

    fun trackDetails(identityData: IdentityData) = track("details", identityData)

    fun trackLookup() = analytics.logEventWithParameters(
        "user_action", Parameters.Builder().setAction("lookup").setScreen(SCREEN).build()
    )

    private fun track(action: String, identityData: IdentityData) = analytics.logEventWithParameters(
        "user_action",
        Parameters.Builder().setAction(action).setScreen(SCREEN).setSource(identityData.identitySource?.name).build()
    )

    object CallActionFactory {
        /** The parameters a call picker logs for a call started from this identity. */
        @JvmStatic
        fun forIdentity(identityData: IdentityData): Parameters =
            callaction.CallAction.CallActionFactory.create(identityData)
    }

    private companion object {
        const val SCREEN = "search"
    }
}
