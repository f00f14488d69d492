package app.analytics2

import app.callerid.AnalyticsLogger

/**
 * Makes the timing loggers of the call operations, one per operation, named by [tag].
 */
interface AnalyticsLoggerFactory {
    fun createLogger(tag: String): AnalyticsLogger
}
