/*
 * Extension that records one caller-ID display on a logger. It first logs an event chosen by where
 * the identity came from, then the generic display event, then calls end on the logger.
 */
package app.analytics2

import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.model.SourceType
import app.callerid.AnalyticsLogger

fun AnalyticsLogger.logCallerIdShown(callerIdWithSource: CallerIdWithSource) {
    logEvent(
        when {
            // A local contact is checked first, so its source type is never looked at.
            callerIdWithSource.isLocalContact -> "SHOWED_CALLER_ID_NO_LOOKUP"
            callerIdWithSource.callerId.sourceType == SourceType.EVENT_PROFILE -> "SHOWED_CALLER_ID_API_LOOKUP"
            callerIdWithSource.callerId.sourceType == SourceType.PROFILE_CACHE -> "SHOWED_CALLER_ID_CACHE_LOOKUP"
            else -> "SHOWED_CALLER_ID"
        }
    )
    logEvent("SHOWED_CALLER_ID")
    end()
}
