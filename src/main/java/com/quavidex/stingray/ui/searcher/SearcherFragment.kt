/*
 * Hosts the search screen by wiring the injected SearcherAdapter into a SectionAdapter on the
 * RecyclerView. Search-bar text goes to the presenter through a BehaviorSubject, and results come
 * back through showSearchResults. Dependencies are injected in onCreate. onViewCreated then
 * attaches the presenter, builds the list and the search bar, and only then starts the presenter,
 * so the lateinit section adapter exists before refreshSection runs. The permission prompt row
 * follows the current READ_CONTACTS state on every resume, and tapping it either shows a rationale
 * dialog or launches the system permission request.
 */
package com.quavidex.stingray.ui.searcher

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import app.recyclerview.SectionAdapter

class SearcherFragment : BaseFragment(), SearcherView {
    @Inject
    lateinit var searcherPresenter: SearchPresenter
    @Inject
    lateinit var searcherAdapter: SearcherAdapter
    @Inject
    lateinit var permissionHandler: PermissionHelper
    private lateinit var sectionedRecyclerViewAdapter: SectionAdapter<RecyclerView.ViewHolder>

    /**
     * BehaviorSubject replays its latest value, so a subscriber that joins late still gets the
     * current query text.
     */
    private val queryRelay: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Registered during construction, which meets the AndroidX rule that launchers be registered
     * before the fragment is created. A grant re-emits the query, and a denial shows the
     * explanatory dialog.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            searcherPresenter.emitQuery()
        } else {
            showContactsPermissionDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before onViewCreated, which uses the injected presenter, adapter and
        // permission helper.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_searcher, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up before the presenter starts, so a showSearchResults call made during
        // start finds the section adapter already initialised.
        searcherPresenter.attachView(this)
        setupRecyclerView()
        setupSearchBar()
        setSearchHint()
        searcherPresenter.onStart()
    }

    private fun setupSearchBar() {
        requireView().findViewById<EditText>(ResourceIds.searchBar)
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back_18, 0, 0, 0)
        requireView().findViewById<Button>(ResourceIds.backButton).apply {
            visibility = View.VISIBLE
            setOnClickListener { onBackClicked(it) }
        }
        // The query is stored in the adapter before it is emitted, so rows rebound for that
        // query's results already see it.
        requireView().findViewById<EditText>(ResourceIds.searchBar).let { editText ->
            ViewUtils.onTextChanged(editText) { text ->
                searcherAdapter.setQuery(text)
                getQuerySubject().onNext(text)
            }
        }
        requireView().findViewById<EditText>(ResourceIds.searchBar).requestFocus()
    }

    override fun getSearchText(): String {
        return requireView().findViewById<EditText>(ResourceIds.searchBar).text.toString()
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    fun setSearchHint() {
        requireView().findViewById<EditText>(ResourceIds.searchBar).hint = getString(R.string.search_bar_hint)
    }

    override fun onPause() {
        super.onPause()
        searcherPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        searcherPresenter.onStop()
        // Re-checked on each resume so that a permission granted or revoked outside the app
        // updates the prompt row and the header title before the section is refreshed.
        searcherAdapter.setShowContactsPermission(!permissionHandler.hasPermission(Manifest.permission.READ_CONTACTS))
        requireView().findViewById<TextView>(ResourceIds.section_text).text = searcherAdapter.sectionHeaderText

        refreshSection()
    }

    override fun onStop() {
        super.onStop()
        searcherPresenter.onResume()
    }

    private fun showContactsPermissionDialog() {
        val permRationale = PermissionNeededDialog.newInstance(true, getString(R.string.callergrid_permission_dialog), arrayOf(Manifest.permission.READ_CONTACTS))
        permRationale.show(requireActivity().supportFragmentManager, SearcherFragment::class.java.simpleName)
    }

    private fun refreshSection() {
        // Recomputes the sections from the adapter's current state, so it must follow any change
        // to the identities, the status message or the row flags.
        sectionedRecyclerViewAdapter.setSections(searcherAdapter.sectionHeaders)
        // The fixed header is only shown while the list itself is empty
        requireView().findViewById<TextView>(ResourceIds.section_text).visibility = if (searcherAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun setupRecyclerView() {
        searcherAdapter.setOnIdentityClickListener {
            searcherPresenter.onIdentityDetailsRequested(it)
        }
        searcherAdapter.setOnIdentityLongClickListener {
            searcherPresenter.onIdentityClick(it)
        }
        searcherAdapter.onContactsPermissionClick = {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showContactsPermissionDialog()
            } else {
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
        searcherAdapter.setOnLookupClick {
            searcherPresenter.onLookupRequested()
        }

        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).layoutManager = LinearLayoutManager(context)

        // Wraps searcherAdapter so that header rows can be inserted around it, and the same
        // adapter serves as the callbacks that create and bind those header rows.
        sectionedRecyclerViewAdapter = SectionAdapter(
            requireContext(),
            R.color.white,
            R.layout.detail_section_slim,
            R.id.section_text,
            searcherAdapter
        )
        sectionedRecyclerViewAdapter.callbacks = searcherAdapter

        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = sectionedRecyclerViewAdapter

        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Starting a drag hides the soft keyboard that the focused search bar opened.
                    RecyclerView.SCROLL_STATE_DRAGGING -> ViewUtils.hideKeyboard(activity, recyclerView)
                }
            }
        })

        ScrollElevationListener(requireContext(), requireView().findViewById(ResourceIds.recyclerView), headerView = requireView().findViewById(ResourceIds.header))
    }

    override fun showSearchResults(identities: List<IdentityData>, showLookup: Boolean, statusMessage: String?) {
        // Each setter triggers its own notifyDataSetChanged, and the section is refreshed last so
        // the header reflects all three values together.
        searcherAdapter.setIdentities(identities)
        searcherAdapter.setLookupInProgress(showLookup)
        searcherAdapter.setStatusMessage(statusMessage)
        refreshSection()
    }

    override fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun getQuerySubject(): BehaviorSubject<String> {
        return queryRelay
    }
}
