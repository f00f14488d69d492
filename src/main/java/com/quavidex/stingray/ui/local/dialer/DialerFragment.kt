/*
 * Shows a number field with a dial pad, filters a list of call log and contact entries as the
 * number is typed, and places calls. onViewCreated sets up the list, builds DialerViewHelper with
 * a weak reference back to this fragment as its listener, attaches the presenter and starts
 * loading. The presenter hands both lists back through showSearchResults. Each resume applies any
 * keypad deep link to the field, and onDestroyView releases the presenter.
 */
package com.quavidex.stingray.ui.local.dialer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavidex.stingray.manager.DeepLinkingManager
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.ui.calllog.SearchListAdapter
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.StickyEventBus
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import kotlinx.android.synthetic.main.fragment_dialer.*
import java.lang.ref.WeakReference
import javax.inject.Inject

class DialerFragment : BaseFragment(), DialerView, DialerViewHelper.DialerListener {
    override val screenName = "dialpad"
    private lateinit var dialerViewHelper: DialerViewHelper

    @Inject
    lateinit var searchListAdapter: SearchListAdapter
    @Inject
    lateinit var dialerPresenter: DialerPresenter
    @Inject
    lateinit var dialerAnalytics: DialerCallAnalytics
    @Inject
    lateinit var sticky: StickyEventBus

    override fun showSearchResults(callLogs: List<IdentityData>, callLogAndContacts: List<IdentityData>) {
        searchListAdapter.setSourceLists(callLogs, callLogAndContacts)
        searchListAdapter.notifyDataSetChanged()

        // Filters the new lists by the text already typed, so matches appear without waiting for
        // another keystroke.
        searchListAdapter.filter.filter(phoneNumber.text.toString())
    }

    override fun onDialPadCallClicked() {
        val phoneNumberText = phoneNumber.text
        // Null or empty input neither dials nor records an analytics event.
        if (phoneNumberText.isNullOrEmpty()) {
            return
        }
        onCallRequested(phoneNumberText.toString(),
                DialerView.CallSource.DIAL_PAD)
    }

    override fun onCallRequested(number: String, source: DialerView.CallSource) {
        // Each call made through here is tracked with its source before ViewUtils.callNumber runs.
        dialerAnalytics.trackMakeCall(source)
        ViewUtils.callNumber(number, requireContext())
    }

    override fun onSearchTextChanged() {
        val phoneNumberText = phoneNumber.text
        // Empty text hides the list at once; otherwise the list only becomes visible in the
        // filter's completion callback, once results are ready.
        if (phoneNumberText.isEmpty()) {
            searchRecyclerView.visibility = View.INVISIBLE
        } else {
            searchListAdapter.filter.filter(phoneNumberText) { searchRecyclerView.visibility = View.VISIBLE }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here, before onViewCreated uses the injected adapter and presenter.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dialer,
                container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialerPresenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so a keypad link that arrives while
        // the fragment already exists is still applied.
        handleActionDial()
    }

    // Prefills the dial pad with a number delivered by a keypad deep link.
    private fun handleActionDial() {
        // Only a sticky whose destination is KEYPAD is accepted; a null result means none matched
        // and the field is left as is.
        val navigateSticky = sticky
                .getSticky(DeepLinkingManager.NavigateSticky::class.java, true) { navigateSticky -> navigateSticky.where == DeepLinkingManager.NavigateEventDestination.KEYPAD }
        navigateSticky?.let {
            // A missing or non-String phone number becomes an empty string, which clears the
            // field.
            val number = (navigateSticky.data?.get(DeepLinkingManager.NavigateSticky.DataKey.PHONE_NUMBER) as? String).orEmpty()
            phoneNumber.setText(number)
            // Moves the cursor to the end; for example, "555" puts it at 3, and the helper then
            // refreshes against the new text.
            phoneNumber.setSelection(phoneNumber.text.length)
            dialerViewHelper.refresh()
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = searchRecyclerView

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = searchListAdapter

        ViewUtils.applySpacing(recyclerView, ViewUtils.getSpacing(recyclerView))
        // Stays hidden until text is typed; onSearchTextChanged controls visibility from then on.
        recyclerView.visibility = View.INVISIBLE
        searchListAdapter.hideCallButton = false

        // A tapped entry is handed to the presenter.
        searchListAdapter.observeClicks().subscribe { identityData -> dialerPresenter.onIdentityClicked(identityData) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        // Built here because it needs the dialpad and field views; the weak reference means the
        // helper does not hold the fragment strongly.
        dialerViewHelper = DialerViewHelper(dialpadWrapper, phoneNumber, WeakReference(this))
        dialerPresenter.attachView(this)
        dialerPresenter.startLoading()
    }
}
