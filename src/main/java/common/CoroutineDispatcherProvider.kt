package common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/**
 * The coroutine dispatchers the view models and repositories switch between; tests can hand in
 * others.
 */
open class CoroutineDispatcherProvider @Inject constructor() {

    open val main: CoroutineDispatcher
        get() = Dispatchers.Main

    open val background: CoroutineDispatcher
        get() = Dispatchers.IO

    fun io(): CoroutineDispatcher = background

    fun main(): CoroutineDispatcher = main
}
