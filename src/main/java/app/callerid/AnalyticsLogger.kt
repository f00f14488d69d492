package app.callerid

/**
 * A timer that is started, marks named checkpoints and is stopped, when it reports the time
 * between checkpoints. The other names are the ones its callers and implementations use for the
 * same two steps.
 */
interface AnalyticsLogger {
    fun start()

    fun addCheckpoint(checkpoint: String) {}

    fun stop() {}

    fun logEvent(event: String) = addCheckpoint(event)

    fun split(split: String) = addCheckpoint(split)

    fun end() = stop()

    fun report() = stop()
}
