/*
 * A four-level logging contract with a tag, an optional throwable and format args. Logger2 routes
 * every logging call through one implementation.
 */
package app.logging

interface LogTree {
    fun debug(tag: String, t: Throwable?, message: String?, vararg args: Any?)

    fun error(tag: String, t: Throwable?, message: String?, vararg args: Any?)

    fun warn(tag: String, t: Throwable?, message: String?, vararg args: Any?)

    fun info(tag: String, t: Throwable?, message: String?, vararg args: Any?)
}
