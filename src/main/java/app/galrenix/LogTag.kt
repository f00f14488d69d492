/*
 * Supplies CallHandler's simple class name as a shared log tag.
 */
package app.galrenix

fun getTag(): String {
    return TAG
}

internal val TAG: String = CallHandler::class.simpleName!!
