/*
 * Factory that ignores the tag and returns a new do-nothing logger.
 */
package app.analytics2

import app.callerid.AnalyticsLogger

class NoOpAnalyticsLoggerFactory: AnalyticsLoggerFactory {
    override fun createLogger(tag: String): AnalyticsLogger {
        return NoOpAnalyticsLogger()
    }
}
