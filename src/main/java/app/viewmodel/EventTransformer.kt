package app.viewmodel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Runs the upstream work on the io scheduler and delivers its results on the main thread; usable
 * with compose on any Rx type.
 */
class EventTransformer<T : Any> : ObservableTransformer<T, T>, SingleTransformer<T, T>,
    MaybeTransformer<T, T>, CompletableTransformer {

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread())

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread())

    override fun apply(upstream: Maybe<T>): MaybeSource<T> =
        upstream.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread())

    override fun apply(upstream: Completable): CompletableSource =
        upstream.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread())
}
