package app.recyclerview

/**
 * Hooks do nothing by default. Reading view before it is assigned throws.
 */
open class BaseView<T : Any> {
    internal lateinit var view: T

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onResume() {
    }

    open fun onDestroy() {
    }
}
