/*
 * Shows the full call history for the phone numbers passed in the navigation arguments, grouped
 * into date sections. After injection in onCreate, onViewCreated sets up the toolbar and progress
 * bar, starts the view model's fetch with navArgs.phones and observes recentActivities. Each
 * emission rebuilds a SectionAdapter that wraps the injected RecentActivityAdapter and attaches a
 * fresh date divider. The binding exists only between onCreateView and onDestroyView, and
 * currentDivider remembers the decoration that was last added.
 */
package com.quavidex.stingray.features.callDetails.recentActivities

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.calllog2.RecentActivityAdapter
import app.recyclerview.SectionAdapter
import app.ui.binding.RecentActivityListBinding
import app.viewmodel.ViewModelFactory
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.util.UiUtils
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import javax.inject.Inject

class RecentActivityListFragment : BaseFragment() {

    private var _binding: RecentActivityListBinding? = null
    /**
     * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var recentActivityListAdapter: RecentActivityAdapter

    private val navArgs: RecentActivityListFragmentArgs by navArgs()

    private var currentDivider: RecyclerView.ItemDecoration? = null

    /**
     * Lazy so that viewModelFactory, which is injected in onCreate, is already set on first use.
     * Reading viewModel before injection would hit an uninitialised lateinit.
     */
    private val viewModel: RecentActivityListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RecentActivityListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RecentActivityListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.appBar.toolbar
        ViewUtils.setupToolbar(toolbar, requireActivity(), getString(R.string.recent_activity), false)
        binding.progressBar.indeterminateDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        ScrollElevationListener(requireContext(), binding.recyclerView, headerView = binding.shadowView)
        // Runs on every view creation, so returning to this screen from the back stack starts a
        // new fetch. Observing after this call still works, because LiveData delivers its latest
        // value to a newly added observer.
        viewModel.onViewLoaded(navArgs.phones)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer stops with the view and binding is non-null
        // whenever renderActivities runs.
        viewModel.recentActivities.observe(viewLifecycleOwner) {
            renderActivities(it)
        }
    }

    private fun renderActivities(callLogItems: List<CallLogItem>) {
        recentActivityListAdapter.setItems(callLogItems)
        val context: Context = requireContext()
        val sectionAdapter = SectionAdapter(
            context,
            R.color.white,
            R.layout.detail_section,
            R.id.section_text, recentActivityListAdapter
        )
        // The sections are grouped from the same callLogItems list that was just given to the
        // adapter, so the section headers and the rows describe the same data.
        sectionAdapter.setSections(UiUtils.groupByDate(requireContext(), callLogItems))
        val dateDivider = UiUtils.createDivider(requireContext(), sectionAdapter)
        // Also draws a divider above the first section, not only between sections.
        dateDivider.setDrawFirstDivider(true)
        // Removes the previous render's divider before adding the new one. Without this step, each
        // emission would stack another decoration and the dividers would be drawn repeatedly.
        currentDivider?.let { binding.recyclerView.removeItemDecoration(it) }
        binding.recyclerView.addItemDecoration(dateDivider)
        currentDivider = dateDivider
        binding.recyclerView.adapter = sectionAdapter
    }
}
