package app.viewmodel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The schedulers the app runs its Rx work on: background work on io, results on the main thread.
 * The transformers do both at once (see EventTransformer).
 */
object AppSchedulers {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun background(): Scheduler = Schedulers.io()

    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun <T : Any> applySchedulers() = EventTransformer<T>()

    @JvmStatic
    fun <T : Any> applySingleSchedulers() = EventTransformer<T>()

    @JvmStatic
    fun <T : Any> observableSchedulers() = EventTransformer<T>()

    @JvmStatic
    fun <T : Any> observableTransformer() = EventTransformer<T>()

    @JvmStatic
    fun <T : Any> schedulers() = EventTransformer<T>()

    @JvmStatic
    fun <T : Any> ioToMain() = EventTransformer<T>()

    @JvmStatic
    fun completableTransformer() = EventTransformer<Any>()
}
