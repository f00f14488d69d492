package app.logging

/**
 * A minimum priority (android.util.Log levels) for the log trees.
 */
interface LogLevel {
    fun level(): Int

    val priority: Int
        get() = level()
}
