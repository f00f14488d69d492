/*
 * Shows recent call activity for phone numbers passed in the fragment arguments, acting as the
 * CallLogView that RecentActivityPresenter drives. onCreate reads the numbers and injects
 * dependencies, then onViewCreated sets up the list, toolbar and progress bar, attaches the
 * fragment to the presenter and asks it to load. The presenter calls back through showLoading and
 * hideLoading, then either showCallLogs for a flat list or showGroups, which wraps the same
 * injected adapter in a SectionAdapter with headers. Views are looked up by id on each call, not
 * through the @JvmField fields.
 */
package com.quavidex.stingray.ui.contactdetails.recentactivity

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.util.UiUtils
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import javax.inject.Inject
import app.recyclerview.SectionAdapter
import app.calllog2.CallLogView
import app.calllog2.RecentActivityAdapter
import app.logging.Logger2

class RecentActivitiesFragment : BaseFragment(), CallLogView {
    @Inject
    lateinit var recentActivitiesPresenter: RecentActivityPresenter
    @Inject
    lateinit var recentActivityListAdapter: RecentActivityAdapter
    /**
     * This is read from the "recent_list_phone" argument, and a null or empty list means nothing
     * is loaded.
     */
    private var recentPhoneNumbers: List<String>? = null

    // Views RecentActivitiesFragment_ViewBinding binds by id
    @JvmField
    var toolbar: Toolbar? = null
    @JvmField
    var viewAllRecyclerView: RecyclerView? = null
    @JvmField
    var progressBar: ProgressBar? = null

    // CallLogView
    override fun showLoading() {
        requireView().findViewById<ProgressBar>(ResourceIds.progress).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(ResourceIds.progress).visibility = View.GONE
    }

    /**
     * Null entries are dropped, the view-all row is turned off, and the whole list is redrawn.
     */
    override fun showCallLogs(callLogItems: List<CallLogItem?>) {
        recentActivityListAdapter.setItems(callLogItems.filterNotNull())
        recentActivityListAdapter.setShowViewAll(false)
        recentActivityListAdapter.notifyDataSetChanged()
    }

    /**
     * A new SectionAdapter wraps the injected adapter so that section headers (detail_section
     * layout, section_text id, white color) sit between its rows. This adapter then replaces the
     * flat adapter set in onViewCreated.
     */
    override fun showGroups(sections: List<SectionAdapter.Section>) {
        val sectionAdapter = SectionAdapter(
            requireContext(),
            R.color.white,
            R.layout.detail_section,
            R.id.section_text,
            recentActivityListAdapter
        )
        sectionAdapter.setSections(sections)
        // The divider is built against the section adapter so it works on the combined
        // header-and-row positions.
        val divider = UiUtils.createDivider(context, sectionAdapter)
        divider.setNonEmpty(true)
        requireView().findViewById<RecyclerView>(ResourceIds.recycler_list).addItemDecoration(divider)
        requireView().findViewById<RecyclerView>(ResourceIds.recycler_list).adapter = sectionAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            recentPhoneNumbers = requireArguments().getStringArrayList("recent_list_phone")
        }
        // Injection must finish before onViewCreated touches the lateinit presenter and adapter,
        // or their access throws UninitializedPropertyAccessException.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_all_recent_call_activities_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Multiplying by gray tints the indeterminate spinner gray.
        requireView().findViewById<ProgressBar>(ResourceIds.progress)
            .indeterminateDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        requireView().findViewById<RecyclerView>(ResourceIds.recycler_list).layoutManager =
            LinearLayoutManager(context)
        // The flat adapter is attached first, and showGroups can later swap in a sectioned
        // wrapper.
        requireView().findViewById<RecyclerView>(ResourceIds.recycler_list).adapter = recentActivityListAdapter
        // The view is attached before loadCallLog so that the presenter's callbacks have a target.
        recentActivitiesPresenter.view = this
        ViewUtils.setupToolbar(
            requireView().findViewById<Toolbar>(ResourceIds.toolBar),
            requireActivity(),
            getString(R.string.recent_activity),
            false
        )
        ScrollElevationListener(
            requireContext(),
            requireView().findViewById<RecyclerView>(ResourceIds.recycler_list),
            headerView = requireView().findViewById<View>(ResourceIds.header_divider)
        )
        // With missing or empty numbers, an error is logged and the list stays empty, with no load
        // and no message shown to the user.
        if (recentPhoneNumbers == null || recentPhoneNumbers!!.isEmpty()) {
            Logger2.logError(IllegalArgumentException(), "phone number is null/empty in recent activity")
        } else {
            recentActivitiesPresenter.loadCallLog(recentPhoneNumbers!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
