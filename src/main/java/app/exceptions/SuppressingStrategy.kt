/*
 * Overrides the base class hook so suppressed exceptions attach directly to the cause.
 */
package app.exceptions

import app.util2.SafeThrowables

open class SuppressingStrategy: SafeThrowables() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
