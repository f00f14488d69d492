/*
 * Looks up a phone number through LookupManager, records each result in the lookup history and
 * shows it, and keeps the displayed history list current. The init block subscribes to
 * history-cleared and premium-changed events on the event bus, and each of those redraws the full,
 * unfiltered history. All subscriptions go into the injected CompositeDisposable, so they live
 * until whoever owns it disposes it.
 */
package com.quavidex.stingray.ui.lookup

import com.quavidex.stingray.manager.LookupManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.LookupHistoryEntry
import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.StringExt
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.logging.Logger2
import app.recyclerview.BaseView
import app.viewmodel.EventTransformer

class LookupPresenter(
    private val lookupManager: LookupManager,
    private val compositeDisposable: CompositeDisposable,
    rxEventBus: RxEventBus
) : BaseView<LookupView>() {

    override fun onStop() {
        refreshHistory()
    }

    fun lookupNumber(phoneNumber: String) {
        // Blank input and input shorter than 4 characters are dropped without touching the view.
        // For example, "123" returns here, and "    " is also rejected even though its length is
        // 4.
        if (phoneNumber.isBlank() || phoneNumber.length < 4) {
            return
        }

        // A successful lookup flows into saveAndShowLookup, and a failure is logged and only hides
        // the progress indicator.
        compositeDisposable.add(
            lookupManager.lookupObservable(phoneNumber)
                .compose(EventTransformer())
                .subscribe({ item -> saveAndShowLookup(item) }, { e -> onLookupError(e) })
        )
    }

    fun filterHistory(phoneNumber: String) {
        val history = lookupManager.getLookupHistoryEntries()
        // Both sides are normalized and then compared case-insensitively for full equality, so a
        // partial number such as a prefix matches nothing.
        view.showLookupHistory(history.filter { entry: LookupHistoryEntry ->
            StringExt.normalize(entry.phoneNumber).equals(StringExt.normalize(phoneNumber), ignoreCase = true)
        })
    }

    private fun refreshHistory() {
        view.showLookupHistory(lookupManager.getLookupHistoryEntries())
    }

    private fun saveAndShowLookup(item: CallLogItem) {
        // Every result is stored in history before being shown, but the lookup count grows only
        // when the entity type is PERSON.
        lookupManager.addLookupHistoryEntry(LookupHistoryEntry(item))
        if (item.identityData.entityType === EntityType.PERSON) {
            lookupManager.incrementLookupCount()
        }
        view.showCallLog(item)
    }

    private fun onLookupError(e: Throwable) {
        Logger2.e(e)
        view.hideProgress()
    }

    private fun onLookupChanged(event: LookupManager.LookupHistoryClearedEvent) {
        refreshHistory()
    }

    private fun onPremiumChanged(event: PremiumManager.PremiumChangedEvent) {
        refreshHistory()
    }

    companion object;

    /**
     * Both listeners redraw the full history list, replacing any filter that filterHistory
     * applied.
     */
    init {
        compositeDisposable.add(
            rxEventBus.observe(LookupManager.LookupHistoryClearedEvent::class.java)
                .compose(EventTransformer())
                .subscribe { event: LookupManager.LookupHistoryClearedEvent -> this.onLookupChanged(event) })
        compositeDisposable.add(
            rxEventBus.observe(PremiumManager.PremiumChangedEvent::class.java)
                .compose(EventTransformer())
                .subscribe { event: PremiumManager.PremiumChangedEvent -> this.onPremiumChanged(event) })
    }
}
