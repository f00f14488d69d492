package app.logging

import timber.log.Timber

object Logger2 {
    /**
     * Forwards to Timber until setTree picks another tree.
     */
    private var tree: LogTree = ForwardingLogTree

    @JvmStatic
    fun debugFor(clazz: Any, message: String, vararg args: Any?) {
        // The tag is the runtime class's simple name, which is empty for anonymous classes.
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
        // A LogLevel that is also a Timber.Tree is planted and calls go through Timber; any other
        // level, null included, filters AndroidLogTree.
        tree = if (level is Timber.Tree) {
            // A later LogManager.replant uproots this tree; with debug on it is replaced by a
            // DebugTree.
            Timber.plant(level)
            ForwardingLogTree
        } else {
            // Null clears the level, so AndroidLogTree then logs only in debug mode.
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
}
