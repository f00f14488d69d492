/*
 * Passes each log call to Timber under the given tag, leaving formatting and filtering to the
 * planted Timber trees. It is Logger2's default tree, and setTree picks it when given a
 * Timber.Tree.
 */
package app.logging

import timber.log.Timber

internal object ForwardingLogTree: LogTree {
    override fun debug(
        tag: String,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) = Timber.tag(tag).d(t, message, *args)

    override fun error(tag: String, t: Throwable?, message: String?, vararg args: Any?) =
        Timber.tag(tag).e(t, message, *args)

    override fun warn(tag: String, t: Throwable?, message: String?, vararg args: Any?) =
        Timber.tag(tag).w(t, message, *args)

    override fun info(tag: String, t: Throwable?, message: String?, vararg args: Any?) =
        Timber.tag(tag).i(t, message, *args)
}
