package app.analytics2

import app.callerid.AnalyticsLogger

/**
 * Makes the performance logger for one named operation.
 */
interface AnalyticsLoggerFactory {
    fun createLogger(tag: String): AnalyticsLogger
}
