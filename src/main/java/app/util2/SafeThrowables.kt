/*
 * Calls Throwable.addSuppressed through reflection and hands out a Random source; both methods are
 * open so subclasses can replace them.
 */
package app.util2

import java.lang.reflect.Method
import kotlin.random.Random

open class SafeThrowables {

    private object SuppressedMethodHolder {
        /**
         * Looked up once, when the holder is first used; if no match, method stays null and
         * addSuppressed silently does nothing.
         */
        val method: Method? = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        init {
            // getSuppressed is looked up as well, but the result is not kept
            Throwable::class.java.methods.any { it.name == "getSuppressed" }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.method?.invoke(cause, exception)
    }

    open fun newRandom(): Random {
        return Random.Default
    }
}
