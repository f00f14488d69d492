/*
 * Stores a view of type T and offers empty lifecycle hooks for subclasses to override.
 */
package app.recyclerview

open class BaseView<T : Any> {
    internal lateinit var view: T

    fun setView(view: T) {
        this.view = view
    }

    fun attachView(view: T) = setView(view)

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDestroy() {
    }
}
