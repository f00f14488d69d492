package app.callerid

/**
 * Every tracker it creates ignores start, stop and recordEvent.
 */
class NoOpTrackerFactory : TrackerFactory {
    override fun createTracker(tag: String): AnalyticsLogger {
        return NoOpTracker()
    }

    class NoOpTracker : AnalyticsLogger {
        override fun stop() {

        }

        override fun recordEvent(event: String) {

        }

        override fun start() {

        }
    }
}
