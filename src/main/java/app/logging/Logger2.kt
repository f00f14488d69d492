/*
 * Static logging facade. Every logging method, whatever its name, ends in one of four calls on the
 * current LogTree. The tag comes from a string, from the runtime simple class name of an object,
 * or from DEFAULT_TAG. The tree starts as ForwardingLogTree and setTree swaps it based on the
 * runtime type of its argument. Many short aliases map onto the same few tag-based methods.
 */
package app.logging

import timber.log.Timber

object Logger2 {
    /**
     * Read on every call, so a setTree change affects all later calls from any caller.
     */
    private var tree: LogTree = ForwardingLogTree

    @JvmStatic
    fun debugFor(clazz: Any, message: String, vararg args: Any?) {
        // The tag comes from the argument's own runtime class, so passing a Class object tags the
        // message as "Class".
        debugTagWithThrowable(clazz::class.java.simpleName, null, message, *args)
    }

    @JvmStatic
    fun debugWithThrowableFor(
        clazz: Any,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        tree.debug(clazz::class.java.simpleName, t, message, *args)
    }

    @JvmStatic
    fun debugTag(tag: String, message: String, vararg args: Any?) {
        debugTagWithThrowable(tag, null, message, *args)
    }

    @JvmStatic
    fun debugTagWithThrowable(
        tag: String,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        tree.debug(tag, t, message, *args)
    }

    @JvmStatic
    fun errorFor(clazz: Any, message: String, vararg args: Any?) {
        errorTagWithThrowable(clazz::class.java.simpleName, null, message, *args)
    }

    @JvmStatic
    fun errorThrowableFor(clazz: Any, t: Throwable) {
        // Passes a null message and no args, so the throwable is what gets logged.
        errorTagWithThrowable(clazz::class.java.simpleName, t, null)
    }

    @JvmStatic
    fun errorWithThrowableFor(
        clazz: Any,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        tree.error(clazz::class.java.simpleName, t, message, *args)
    }

    @JvmStatic
    fun errorTag(tag: String, message: String, vararg args: Any?) {
        errorTagWithThrowable(tag, null, message, *args)
    }

    @JvmStatic
    fun errorTagThrowable(tag: String, t: Throwable) {
        errorTagWithThrowable(tag, t, null)
    }

    @JvmStatic
    fun errorTagWithThrowable(
        tag: String,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        tree.error(tag, t, message, *args)
    }

    @JvmStatic
    fun infoTag(tag: String, message: String, vararg args: Any?) {
        infoTagWithThrowable(tag, null, message, *args)
    }

    @JvmStatic
    fun infoTagWithThrowable(
        tag: String,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        tree.info(tag, t, message, *args)
    }

    @JvmStatic
    fun setTree(level: LogLevel?) {
        // A level object that is also a Timber.Tree is planted and routed through
        // ForwardingLogTree. Any other level, null included, configures AndroidLogTree, where null
        // means only debug mode logs.
        tree = if (level is Timber.Tree) {
            Timber.plant(level)
            ForwardingLogTree
        } else {
            AndroidLogTree.setLevel(level)
            AndroidLogTree
        }
    }


    @JvmStatic
    fun warnTag(tag: String, message: String, vararg args: Any?) {
        warnTagWithThrowable(tag, null, message, *args)
    }

    @JvmStatic
    fun warnTagWithThrowable(
        tag: String,
        t: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        tree.warn(tag, t, message, *args)
    }

    // Short forms the callers use. A message without a class or tag is logged under DEFAULT_TAG.

    private const val DEFAULT_TAG = "App"

    /**
     * Only the vararg overloads pass format args. Single-string forms pass none, so AndroidLogTree
     * prints their text without % parsing.
     */
    @JvmStatic
    fun d(message: String, vararg args: Any?) = debugTag(DEFAULT_TAG, message, *args)

    /**
     * d("Net", "up") resolves here rather than to the vararg overload, so "Net" becomes the tag
     * and "up" the message.
     */
    @JvmStatic
    fun d(tag: String, message: String) = debugTag(tag, message)

    @JvmStatic
    fun d(tag: String, t: Throwable?, message: String?) = debugTagWithThrowable(tag, t, message)

    @JvmStatic
    fun debug(message: String) = debugTag(DEFAULT_TAG, message)

    @JvmStatic
    fun debug(tag: String, message: String) = debugTag(tag, message)

    @JvmStatic
    fun logD(tag: String, message: String) = debugTag(tag, message)

    @JvmStatic
    fun logDebug(tag: String, message: String) = debugTag(tag, message)

    @JvmStatic
    fun log(message: String, vararg args: Any?) = debugTag(DEFAULT_TAG, message, *args)

    /**
     * The string overloads of log write at debug level, while these throwable overloads write at
     * error level under DEFAULT_TAG.
     */
    @JvmStatic
    fun log(t: Throwable) = errorTagThrowable(DEFAULT_TAG, t)

    @JvmStatic
    fun log(t: Throwable?, message: String?, vararg args: Any?) = errorTagWithThrowable(DEFAULT_TAG, t, message, *args)

    @JvmStatic
    fun logMessage(message: String) = debugTag(DEFAULT_TAG, message)

    @JvmStatic
    fun w(tag: String, message: String) = warnTag(tag, message)

    @JvmStatic
    fun logWarning(t: Throwable?, message: String) = warnTagWithThrowable(DEFAULT_TAG, t, message)

    @JvmStatic
    fun e(t: Throwable) = errorTagThrowable(DEFAULT_TAG, t)

    @JvmStatic
    fun e(source: Any, t: Throwable) = errorThrowableFor(source, t)

    @JvmStatic
    fun e(tag: String, t: Throwable?, message: String?) = errorTagWithThrowable(tag, t, message)

    @JvmStatic
    fun error(t: Throwable) = errorTagThrowable(DEFAULT_TAG, t)

    @JvmStatic
    fun error(t: Throwable?, message: String?, vararg args: Any?) = errorTagWithThrowable(DEFAULT_TAG, t, message, *args)

    @JvmStatic
    fun error(tag: String, t: Throwable) = errorTagThrowable(tag, t)

    /**
     * These aliases all reach error(t, message, args), which logs at error level under
     * DEFAULT_TAG.
     */
    @JvmStatic
    fun eFormat(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    @JvmStatic
    fun f(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    @JvmStatic
    fun logErrorFormat(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    @JvmStatic
    fun logFormattedError(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    @JvmStatic
    @JvmOverloads
    fun logError(t: Throwable, message: String? = null) = error(t, message)

    @JvmStatic
    fun logError(message: String) = errorTag(DEFAULT_TAG, message)

    @JvmStatic
    fun logErrorWithMessage(t: Throwable, message: String?) = error(t, message)

    @JvmStatic
    fun logErrorMessage(t: Throwable, message: String?) = error(t, message)

    @JvmStatic
    fun report(t: Throwable, message: String?) = error(t, message)

    @JvmStatic
    @JvmOverloads
    fun logException(t: Throwable, message: String? = null) = error(t, message)

    /**
     * The tag is the runtime simple class name of source, as in errorThrowableFor.
     */
    @JvmStatic
    fun exception(source: Any, t: Throwable) = errorThrowableFor(source, t)

    @JvmStatic
    fun logThrowable(source: Any, t: Throwable) = errorThrowableFor(source, t)

    @JvmStatic
    fun logEThrowable(tag: String, t: Throwable) = errorTagThrowable(tag, t)

    /** A logger that writes every message under one tag. */
    @JvmStatic
    fun tag(tag: String) = Tagged(tag)

    /**
     * Each call builds a new Tagged holding only the tag string, so an instance can be kept and
     * reused.
     */
    @JvmStatic
    fun withTag(tag: String) = Tagged(tag)

    /**
     * Has only debug-level methods. Each goes through debugTag, so it uses whatever tree is
     * current at call time, not at creation.
     */
    class Tagged internal constructor(private val tag: String) {
        fun log(message: String, vararg args: Any?) = debugTag(tag, message, *args)

        fun d(message: String, vararg args: Any?) = debugTag(tag, message, *args)

        fun debug(message: String, vararg args: Any?) = debugTag(tag, message, *args)
    }
}
