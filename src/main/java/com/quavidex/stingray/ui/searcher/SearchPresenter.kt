/*
 * Drives the search screen. It loads recent call-log entries, turns them into identities through
 * the search manager, and combines them with the typed query to push filtered results to the view.
 * Results live in a BehaviorSubject, so each new query is matched against the latest loaded list.
 * Every subscription goes into the shared CompositeDisposable. Row taps, details requests and
 * lookups start a call, a picker dialog or a details screen, and a feature flag chooses between
 * two details activities.
 */
package com.quavidex.stingray.ui.searcher

import analytics.CallAction
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.quavidex.stingray.features.callDetails.presentation.CallDetailsActivity
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.CallLogSearchManager
import com.quavidex.stingray.manager.LookupManager
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.ui.CallPickerDialog
import com.quavidex.stingray.ui.calllog.SearchSource
import com.quavidex.stingray.ui.contactdetails.ContactDetailActivity
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.setupErrorDialog
import com.quavidex.stingray.util.containsLetters
import com.quavidex.stingray.util.normalizeNumber
import com.webascender.callerid.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.recyclerview.BaseView
import app.viewmodel.EventTransformer
import timber.log.Timber

class SearchPresenter(
    private val context: Context,
    private val compositeDisposable: CompositeDisposable,
    private val callLogManager: CallLogManager2,
    private val userAccountManager: AccountManager,
    private val searchManager: CallLogSearchManager,
    private val searchAnalytics: CallAction,
    private val lookupManager: LookupManager,
    private val searcherCallLogsFilter: IdentitySearchFilter,
    private val featureFlagProvider: FlagState
) : BaseView<SearcherView>() {

    /**
     * Holds the latest loaded identity list and replays it to each new subscriber, so every query
     * can be paired with it.
     */
    private val resultsSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<List<IdentityData>>()
    private var queryEntered = false

    override fun onStop() {
        super.onStop()

        // combineLatest emits nothing until the query subject has emitted and resultsSubject holds
        // a list. Because it is a BehaviorSubject, resultsSubject replays its latest list to this
        // subscription.
        subscribeToSearch()

        Observable.combineLatest(
            view.getQuerySubject().compose(EventTransformer()).doOnNext { queryEntered = true },
            resultsSubject.compose(EventTransformer()),
            { query, identities -> query to identities }
        ).compose(EventTransformer())
            .flatMap {
                // Each query and list pair is filtered by IdentitySearchFilter. flatMap forwards
                // the result of every inner filter, so each pair yields one result list.
                searcherCallLogsFilter.filter(it.second, it.first).toObservable().compose(EventTransformer())
            }
            .subscribe({ identities ->
                val showNoResults = identities.shouldShowNoResults()
                // The message appears only for an empty result that is not the no-results state
                // and only when text has been entered. For example, "abc" with no matches shows
                // the message, while "5551234" with no matches sets showNoResults instead.
                val showNoResultsMessage = identities.isEmpty() && !showNoResults && view.getSearchText().isNotEmpty()
                view.showSearchResults(identities, showNoResults, if (showNoResultsMessage) context.getString(R.string.no_results_found) else null)
            }, {
                Timber.e(it)
                // Fall back to an empty result list
                val showNoResults = emptyList<IdentityData>().shouldShowNoResults()
                val showNoResultsMessage = !showNoResults && view.getSearchText().isNotEmpty()
                view.showSearchResults(emptyList(), showNoResults, if (showNoResultsMessage) context.getString(R.string.no_results_found) else null)
            }).let {
                compositeDisposable.add(it)
            }
    }

    override fun onResume() {
        super.onResume()

        // clear disposes every subscription in the shared container, including details and lookup
        // requests that are still in flight.
        compositeDisposable.clear()
    }

    /**
     * True only for an empty list when the search text is longer than four characters and contains
     * no letters. For example, "12345" (five characters) qualifies, but "1234" does not.
     */
    private fun List<IdentityData>.shouldShowNoResults() = isEmpty() && view.getSearchText().length > 4 && !view.getSearchText().containsLetters()

    /**
     * Loads the recent call logs for the current user, searches identities using their keys, and
     * publishes the CALL_LOG_AND_CONTACTS list to resultsSubject.
     */
    private fun subscribeToSearch() {
        callLogManager.getRecentCallLogs(userAccountManager.userId)
            .flatMap { searchManager.search(it.keys.toList()) }
            .map {
                it.get(SearchSource.CALL_LOG_AND_CONTACTS)
            }
            .subscribe({
                resultsSubject.onNext(it)
            }, {
                // A failed load is logged and passed on as an empty list, so the subject stays open
                // for the load that the next resume starts.
                Timber.e(it)
                resultsSubject.onNext(emptyList())
            }).let {
                compositeDisposable.add(it)
            }
    }

    /**
     * With several numbers, the call picker opens so the user can choose one. Otherwise the call
     * is tracked and placed to the only number; with no numbers, keys.first() would throw
     * NoSuchElementException.
     */
    fun onIdentityClick(identityItem: IdentityData) {
        if (identityItem.phoneTypeMap.size > 1) {
            CallPickerDialog.newInstance(
                view.getHostActivity(),
                identityItem,
                CallAction.CallActionFactory.forIdentity(identityItem)
            )
        } else {
            searchAnalytics.trackCall(identityItem)
            ContactActions.startCall(view.getHostActivity(), identityItem.phoneTypeMap.keys.first())
        }
    }

    /**
     * Fetches the call-log item for the identity and opens CallDetailsActivity when getDefaultFlag
     * is true, otherwise ContactDetailActivity. A failure is only logged.
     */
    fun onIdentityDetailsRequested(identityItem: IdentityData) {
        searchAnalytics.trackDetails(identityItem)
        searchManager.fetchCallLogItem(identityItem)
            .compose(EventTransformer())
            .subscribe({
                view.getHostActivity().startActivity(
                    if (featureFlagProvider.getDefaultFlag()) {
                        CallDetailsActivity.createIntent(view.getHostActivity(), it)
                    } else {
                        ContactDetailActivity.createIntent(view.getHostActivity(), it)
                    }
                )
            }, {
                Timber.e(it)
            }).let {
                compositeDisposable.add(it)
            }
    }

    /**
     * Looks up the search text after normalizeNumber. Unlike the details path, a failure here also
     * shows the user an error dialog.
     */
    fun onLookupRequested() {
        searchAnalytics.trackLookup()
        lookupManager.lookupObservable(view.getSearchText().normalizeNumber())
            .compose(EventTransformer())
            .subscribe({
                view.getHostActivity().startActivity(
                    if (featureFlagProvider.getDefaultFlag()) {
                        CallDetailsActivity.createIntent(view.getHostActivity(), it)
                    } else {
                        ContactDetailActivity.createIntent(view.getHostActivity(), it)
                    }
                )
            }, {
                Timber.e(it)
                AlertDialog.Builder(view.getHostActivity()).setupErrorDialog().show()
            }).let {
                compositeDisposable.add(it)
            }
    }

    /**
     * Pushes the current search text into the query stream that the combineLatest set up in onStop
     * listens to.
     */
    fun emitQuery() {
        view.getQuerySubject().onNext(view.getSearchText())
    }
}
