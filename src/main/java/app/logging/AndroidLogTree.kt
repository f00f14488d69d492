/*
 * Sends log calls straight to android.util.Log. A call gets through in debug mode, or when it is
 * at or above a minimum priority. Logger2.setTree selects this tree and stores that level here
 * through setLevel.
 */
package app.logging

import android.util.Log

internal object AndroidLogTree : LogTree {
    /**
     * With no args the message is returned as is, with no % parsing. With args, a null format is
     * treated as an empty string.
     */
    private fun format(format: String?, vararg args: Any?) =
        (if (args.isNotEmpty()) String.format(format ?: "", *args) else format)

    private var level: LogLevel? = null

    override fun debug(tag: String, t: Throwable?, message: String?, vararg args: Any?) {
        // A null level maps to Int.MAX_VALUE, so only debug mode logs. For example, priority 5
        // (Log.WARN) passes warn and error but not debug or info.
        if (LogManager.isDebug || (level?.priority
                ?: Int.MAX_VALUE) <= Log.DEBUG
        ) {
            Log.d(tag, format(message, *args), t)
        }
    }

    override fun error(tag: String, t: Throwable?, message: String?, vararg args: Any?) {
        if (LogManager.isDebug || (level?.priority
                ?: Int.MAX_VALUE) <= Log.ERROR
        ) {
            Log.e(tag, format(message, *args), t)
        }
    }

    override fun warn(tag: String, t: Throwable?, message: String?, vararg args: Any?) {
        if (LogManager.isDebug || (level?.priority
                ?: Int.MAX_VALUE) <= Log.WARN
        ) {
            Log.w(tag, format(message, *args), t)
        }
    }

    override fun info(tag: String, t: Throwable?, message: String?, vararg args: Any?) {
        if (LogManager.isDebug || (level?.priority
                ?: Int.MAX_VALUE) <= Log.INFO
        ) {
            Log.i(tag, format(message, *args), t)
        }
    }

    fun setLevel(logLevel: LogLevel?) {
        this.level = logLevel
    }
}
