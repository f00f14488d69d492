/*
 * Renders the recent-activity section inside the call details screen, using the call log item held
 * by the parent fragment's CallLogDetailsViewModel. onViewCreated passes that item to this
 * fragment's own RecentActivitySectionViewModel and observes five streams: the rows to show,
 * whether more exist, a view-all event, a flag that shows or hides the section, and the phones to
 * open. Tapping the all-activity text asks the view model for phones, and the resulting one-time
 * value navigates to the full list through CallDetailsFragmentDirections. The section's visibility
 * is also reported back to the parent through setExpandedState.
 */
package com.quavidex.stingray.features.callDetails.recentActivities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.CallLogItemView
import app.ui.binding.RecentActivitiesSectionBinding
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory
import com.quavidex.stingray.features.callDetails.presentation.CallDetailsFragmentDirections
import com.quavidex.stingray.features.callDetails.presentation.CallLogDetailsViewModel
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import javax.inject.Inject

class RecentActivitySectionFragment : BaseFragment() {

    private var _binding: RecentActivitiesSectionBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: RecentActivitySectionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RecentActivitySectionViewModel::class.java)
    }

    /**
     * Uses the parent fragment's ViewModelStore with the default factory, so this returns the same
     * instance as any other lookup in that store. The cast fails if there is no parent fragment.
     */
    private val activityViewModel: CallLogDetailsViewModel by lazy {
        ViewModelProvider(parentFragment as ViewModelStoreOwner).get(CallLogDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the lazy viewModel is first read in onViewCreated, because
        // that read needs viewModelFactory.
        Injector.get(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RecentActivitiesSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.allActivityText.setOnClickListener(::onAllActivityClicked)
        // Reads callLogItem from the parent's view model at view creation, which also creates both
        // lazy view models.
        viewModel.onViewLoaded(activityViewModel.callLogItem)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.phones.observe(viewLifecycleOwner) { openPhoneActivity(it) }
        viewModel.hasMoreItems.observe(viewLifecycleOwner) { renderAllActivityVisibility(it) }
        viewModel.viewAllEvent.observe(viewLifecycleOwner) { hideLastCallLogItemLoading(it) }
        viewModel.emptyState.observe(viewLifecycleOwner) { renderSectionVisibility(it) }
        viewModel.recentItems.observe(viewLifecycleOwner) { renderCallLogs(it) }
    }

    /**
     * Navigates only when take() returns a non-null array. That array becomes the phones argument
     * of the recent activity list direction.
     */
    private fun openPhoneActivity(r: OneTimeValue<Array<String>>) {
        r.take()?.let {
            navigateFrom(CallDetailsFragmentDirections.actionToRecentActivityListFragment(it))
        }
    }

    private fun renderAllActivityVisibility(hasMoreItems: Boolean) {
        binding.allActivityText.visibility = if (hasMoreItems) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Targets the last row. With no children, getChildAt(-1) returns null and the is-check skips
     * it. A last child that is not a CallLogItemView is left alone.
     */
    private fun hideLastCallLogItemLoading(it: Unit) {
        val child = binding.layoutCalls.getChildAt(binding.layoutCalls.childCount - 1)
        if(child is CallLogItemView) {
            child.hideHorizontalLine()
        }
    }

    /**
     * True shows the section and false sets it to GONE, so it takes no space. The same flag is
     * passed to the parent's setExpandedState.
     */
    private fun renderSectionVisibility(it: Boolean) {
        binding.layout.visibility = if(it) View.VISIBLE else View.GONE
        activityViewModel.setExpandedState(it)
    }

    /**
     * Removes all existing rows first so that repeated emissions do not duplicate them. Each item
     * then gets a new full-width, wrap-height CallLogItemView.
     */
    private fun renderCallLogs(recentItems: List<CallLogItem>) {
        binding.layoutCalls.removeAllViews()
        recentItems.forEach {
            val callLogItemView = CallLogItemView(requireContext())
            callLogItemView.setCallLogItem(it)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.layoutCalls.addView(callLogItemView, layoutParams)
        }
    }

    /**
     * The view argument is unused. A bound reference to this method is the click listener set in
     * onViewCreated.
     */
    private fun onAllActivityClicked(view: View?) {
        viewModel.loadPhones()
    }
}
