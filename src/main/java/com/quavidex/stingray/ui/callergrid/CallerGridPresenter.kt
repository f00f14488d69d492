package com.quavidex.stingray.ui.callergrid

import com.quavidex.stingray.manager.CallerGridManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads one section of the ranked caller grid (people or businesses), all of its entries, for the
 * full-page grid.
 */
class CallerGridPresenter(private val callerGridManager: CallerGridManager) {

    private var view: CallerGridView? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: CallerGridView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun loadPeople() = load(callerGridManager.getCallerGridItemsAsync(Int.MAX_VALUE, 0))

    fun loadBusinesses() = load(callerGridManager.getCallerGridItemsAsync(0, Int.MAX_VALUE))

    private fun load(items: Single<List<CallerGridManager.CallerGridItem>>) {
        disposables.add(items.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showCallers(it) }, { timber.log.Timber.e(it, "Caller grid could not be read") }))
    }
}
