package com.quavidex.stingray.exception

import com.quavidex.api.data.LibApiConstants
import com.quavidex.api.exception.HiyaRetrofitException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Turns any error of a server call into a HiyaRetrofitException that names the action, so the
 * error screens can tell what failed.
 */
open class ApiErrorTransformer<T : Any>(private val action: LibApiConstants.ApiAction) :
    ObservableTransformer<T, T>, SingleTransformer<T, T> {

    protected open fun map(error: Throwable): Throwable {
        val exception = error as? HiyaRetrofitException ?: HiyaRetrofitException.unexpectedError(error)
        exception.action = action
        return exception
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.onErrorResumeNext { Observable.error(map(it)) }

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.onErrorResumeNext { Single.error(map(it)) }
}
