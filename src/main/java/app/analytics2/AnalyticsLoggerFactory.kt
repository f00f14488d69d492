package app.analytics2

import app.callerid.TrackerFactory

/**
 * The performance-timer factory under the name the caller-ID layer uses; it hands out a new timer
 * for each tag, as TrackerFactory does.
 */
interface AnalyticsLoggerFactory : TrackerFactory
