/*
 * Listens for premium-status change events on the event bus and, for each one, has the attached
 * PremiumTabView show its plan content again; calling refresh directly does the same.
 */
package com.quavidex.stingray.ui.premium

import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.util.RxEventBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.recyclerview.BaseView
import app.viewmodel.EventTransformer

class PremiumChangeRefresher(rxEventBus: RxEventBus, private val compositeDisposable: CompositeDisposable) : BaseView<PremiumTabView>() {
    init {
        // The subscription starts at construction and lives in the shared CompositeDisposable, so
        // clearing that container ends it.
        compositeDisposable.add(rxEventBus.observe(PremiumManager.PremiumChangedEvent::class.java)
                .compose(EventTransformer()).subscribe({ e -> onPremiumChanged(e) }))
    }

    private fun onPremiumChanged(e: PremiumManager.PremiumChangedEvent) {
        refresh()
    }

    fun refresh() {
        view.showPlanContent()
    }
}
