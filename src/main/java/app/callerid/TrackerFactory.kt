package app.callerid

/**
 * Hands out a new timer for each tag.
 */
interface TrackerFactory {
    fun createLogger(tag: String): AnalyticsLogger
}
