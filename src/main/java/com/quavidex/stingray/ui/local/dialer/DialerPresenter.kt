/*
 * Loads the user's recent call log, runs the loaded items through a contact search and hands the
 * grouped results to the view, then turns a clicked identity into a call. startLoading subscribes
 * to the call log, and each emitted map replaces the cached item list. When that stream ends,
 * whether normally or with an error, the cached list is searched and the CALL_LOG and
 * CALL_LOG_AND_CONTACTS groups are shown. Every subscription goes into the shared composite
 * disposable, which onDestroy clears. Identities with several phone types open a picker dialog,
 * while others fetch their call log item and ask the view to call it.
 */
package com.quavidex.stingray.ui.local.dialer

import analytics.CallAction
import com.google.common.base.Preconditions
import com.google.common.collect.ArrayListMultimap
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.CallLogManager2 as CallLogManager
import com.quavidex.stingray.manager.CallLogSearchManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.ui.CallPickerDialog
import com.quavidex.stingray.ui.calllog.SearchSource
import com.quavidex.stingray.ui.common.error.ErrorHandlingHelper
import com.quavidex.stingray.util.RxEventBus
import events.ErrorEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import app.logging.Logger2 as Logger
import app.recyclerview.BaseView
import app.viewmodel.EventTransformer
import java.util.ArrayList

open class DialerPresenter(
        private val callLogManager: CallLogManager,
        private val searchManager: CallLogSearchManager,
        private val userAccountManager: AccountManager,
        private val uiErrorHandlingHelper: ErrorHandlingHelper,
        private val rxEventBus: RxEventBus,
        private val compositeDisposable: CompositeDisposable)
    : BaseView<DialerView>() {

    /**
     * Holds the last item list received and stays null until the first emission, in which case the
     * terminate action skips the search.
     */
    private var callLogItems: List<CallLogItem>? = null
    /**
     * Replaced on each startLoading call, and the same disposable is also added to
     * compositeDisposable, so clearing that disposes it too.
     */
    open var callLogDisposable: Disposable = Disposable.disposed()

    private fun logCallError(e: Throwable) {
        Logger.error(e, "Failed to initiate call for the selected item")
    }

    private fun createErrorHandler(): Consumer<Throwable> {
        return Consumer { e ->
            handleLoadError(e)
        }
    }

    private fun handleLoadError(e: Throwable) {
        uiErrorHandlingHelper.logError(e)
        rxEventBus.post(ErrorEvent(DialerPresenter::class.java, "Failed to get a call log data", e))
    }

    private fun createItemsHandler(): Consumer<Map<CallLogItem, Int>> {
        return Consumer { map ->
            handleItemsLoaded(map)
        }
    }

    private fun handleItemsLoaded(map: Map<CallLogItem, Int>) {
        // Only the map keys are kept and the Int values are dropped; the list follows the map's
        // key iteration order.
        val list = ArrayList<CallLogItem>(map.keys)
        Logger.log("Received %d CallLog Items", list.size)
        callLogItems = list
    }

    // Once loading ends, the loaded items are run through the search.
    private fun createTerminateAction(): Action {
        return Action { searchCachedItems() }
    }

    private fun searchCachedItems() {
        callLogItems?.let {
            searchAndPublish(it)
        }
    }

    private fun searchAndPublish(items: List<CallLogItem>) {
        compositeDisposable.add(
                searchManager.search(items)
                        .compose(EventTransformer<ArrayListMultimap<SearchSource, IdentityData>>())
                        .subscribe({ groups -> publishSearchResults(groups) }) { showEmptySearchResults(it) })
    }

    private fun publishSearchResults(groups: ArrayListMultimap<SearchSource, IdentityData>) {
        // A Guava multimap's get returns an empty list for a missing key, so a source with no
        // matches is shown as an empty list rather than null.
        view.showSearchResults(groups.get(SearchSource.CALL_LOG), groups.get(SearchSource.CALL_LOG_AND_CONTACTS))
    }

    private fun showEmptySearchResults(e: Throwable) {
        // On a search failure the view still receives both lists, empty, instead of no call at
        // all.
        view.showSearchResults(ArrayList(), ArrayList())
        Logger.error(e, "Failed to get contact list when opening search view.")
    }

    private fun callItem(item: CallLogItem) {
        view.onCallRequested(item.phone, DialerView.CallSource.LIST_ITEM)
    }

    open fun startLoading() {
        // doOnTerminate runs after both completion and error, so a failed load still searches any
        // items cached by an earlier load.
        callLogDisposable = callLogManager.getRecentCallLogs(userAccountManager.userId)
                .compose(EventTransformer<Map<CallLogItem, Int>>())
                .doOnTerminate(createTerminateAction())
                .subscribe(createItemsHandler(), createErrorHandler())
        compositeDisposable.add(callLogDisposable)
    }

    // Ends the load, searches and call lookups still running, so none reaches a destroyed view.
    override fun onDestroy() {
        compositeDisposable.clear()
    }

    // With several numbers the user picks one; otherwise the matching entry is called directly.
    fun onIdentityClicked(data: IdentityData?) {
        // A null argument throws IllegalArgumentException here, and the !! below relies on this
        // check.
        Preconditions.checkArgument(data != null)

        if (data!!.phoneTypeMap.size > 1) {
            CallPickerDialog.newInstance(view.context, data, CallAction.CallActionFactory.forIdentity(data))
        } else {
            compositeDisposable.add(
                    searchManager.fetchCallLogItem(data)
                            .compose(EventTransformer<CallLogItem>())
                            .subscribe({ item -> callItem(item) }) { e -> logCallError(e) })
        }
    }
}
