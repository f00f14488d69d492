/*
 * Logger whose start, logEvent and end calls all do nothing.
 */
package app.analytics2

import app.callerid.AnalyticsLogger

class NoOpAnalyticsLogger: AnalyticsLogger {
    override fun start() {}

    override fun logEvent(event: String) {}

    override fun end() {}
}
