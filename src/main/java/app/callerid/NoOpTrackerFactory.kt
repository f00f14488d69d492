/*
 * Supplies an AnalyticsLogger whose start, stop and addCheckpoint do nothing. Each createLogger
 * call returns a new instance and ignores the tag.
 */
package app.callerid

class NoOpTrackerFactory : TrackerFactory {
    override fun createLogger(tag: String): AnalyticsLogger {
        return NoOpTracker()
    }

    class NoOpTracker : AnalyticsLogger {
        override fun stop() {

        }

        override fun addCheckpoint(checkpoint: String) {

        }

        override fun start() {

        }
    }
}
