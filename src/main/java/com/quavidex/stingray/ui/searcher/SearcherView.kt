package com.quavidex.stingray.ui.searcher

import androidx.fragment.app.FragmentActivity
import com.quavidex.stingray.model.IdentityData
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * What SearchPresenter needs from the search screen: the typed query, the stream of queries, the
 * host activity, and a place to show results.
 */
interface SearcherView {
    fun getSearchText(): String

    fun getQuerySubject(): BehaviorSubject<String>

    fun getHostActivity(): FragmentActivity

    fun showSearchResults(identities: List<IdentityData>, showLookup: Boolean, statusMessage: String?)
}
