/*
 * Shows the call log list and turns the view model's event streams into screen changes. onCreate
 * injects the fields, and onViewCreated then wires the search bar, the list and the contacts popup
 * to the view model before observing it. Adapter clicks go to the view model, which answers
 * through LiveData events that open screens, dial numbers or show dialogs. Contacts permission
 * flows from the popup through contactsPopupClicks into requestContactsPermission, and a grant
 * makes the view model reset the call logs. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.quavidex.stingray.features.callLogs.presentation

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CallLogBinding
import app.viewmodel.ViewModelFactory
import com.quavidex.stingray.features.callDetails.presentation.CallDetailsActivity
import com.quavidex.stingray.features.callLogs.presentation.adapter.CallLogAdapter
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog
import com.quavidex.stingray.ui.contactdetails.ContactDetailActivity
import com.quavidex.stingray.ui.contactdetails.PremiumRateCallDialog
import com.quavidex.stingray.ui.local.common.HostFragment
import com.quavidex.stingray.ui.local.common.HostFragmentCallbacks
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.ui.searcher.SearcherFragment
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.StringUtils
import com.quavidex.stingray.util.ViewUtils
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import javax.inject.Inject

class CallLogFragment : BaseFragment(), HostFragment.BackHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var callLogAdapter: CallLogAdapter

    @Inject
    lateinit var onboardingHelper: PermissionHelper

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private var _binding: CallLogBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Lazy so that viewModelFactory is already injected in onCreate when the view model is first
     * read; reading it earlier would fail on the uninitialized lateinit field.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CallLogViewModel::class.java]
    }

    /**
     * True while the user is dragging the list; scroll positions are only reported to the view model then.
     */
    private var isScrolling = false

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. A grant reloads the call logs, and a denial shows
     * the explanation dialog.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            viewModel.resetCallLogs()
        } else {
            showPermissionDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field or the view model is touched, which onViewCreated and
        // the permission callback both do.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CallLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Closes any loading dialog opened through loadingState so it does not outlive the view.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchBar.searchBar.hint = getString(R.string.search)
        binding.searchBar.searchBar.isCursorVisible = false
        // The search bar only acts as a button. Gaining focus logs the event, opens the search
        // screen with a fade, and drops focus so that the next tap fires again.
        binding.searchBar.searchBar.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                analyticsManager.logEventWithParameters(
                    "search",
                    Parameters.Builder()
                        .source("appbar")
                        .screen("call_log")
                        .build()
                )
                startActivity(SinglePanelFragmentActivity.createIntent(requireContext(), null, SearcherFragment::class.java))
                requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                v.clearFocus()
            }
        }
        callLogAdapter.setClickListeners(
            viewModel::onGridItemClicked,
            viewModel::onCallLogItemClicked,
            viewModel::onPhoneClicked,
            viewModel::onVoicemailIconClicked
        )
        binding.recyclerView.run {
            // The divider follows the orientation of the list's layout manager, which is expected
            // to be a LinearLayoutManager set in the layout.
            val divider = DividerItemDecoration(requireContext(), (binding.recyclerView.layoutManager as LinearLayoutManager).orientation)
            val customDivider = AppCompatResources.getDrawable(requireContext(), R.drawable.divider_call_log_item)
            // If the drawable cannot be loaded, the default divider is kept.
            if (customDivider != null) divider.setDrawable(customDivider)
            addItemDecoration(divider)
        }

        binding.recyclerView.adapter = callLogAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // SCROLL_STATE_SETTLING is not handled, so a drag that ends in a fling keeps
                // isScrolling true until the list goes idle. A scroll started from code while idle
                // is never reported.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScrolling = false
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isScrolling = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isScrolling) return
                when (val layoutManager = recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        // The view model receives the index of the last row that is even partly
                        // visible. For example, with rows 0 to 9 showing and row 9 cut off, it
                        // gets 9; with no rows it gets RecyclerView.NO_POSITION.
                        viewModel.onScrollPositionChanged(layoutManager.findLastVisibleItemPosition())
                    }
                }
            }
        })
        ScrollElevationListener(requireContext(), binding.recyclerView, headerView = binding.shadowView)
        binding.contactsInfo.titlePrefix.text = StringUtils.getStyledString(requireContext(), R.string.callergrid_hiya_is_better)
        // Confirming the popup leads back here through contactsPopupClicks, which starts the
        // permission request.
        binding.contactsInfo.contactsInfo.setOnClickListener { viewModel.onContactsPopupConfirmed() }
        binding.contactsInfo.dismissContactsInfo.setOnClickListener { viewModel.onContactsPopupDismissed() }
        observeViewModel()
    }

    private fun requestContactsPermission() {
        when {
            // When the system says a rationale is due, the explanation dialog is shown instead of
            // the system prompt. Otherwise the launcher asks, and its callback handles the result.
            shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) -> showPermissionDialog()
            else -> permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    private fun observeViewModel() {

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Each one acts only when take() returns a non-null value.
        viewModel.contactsPermissionPrompt.observe(viewLifecycleOwner) { contactsPermissionPrompt ->
            contactsPermissionPrompt?.take()?.let {
                binding.contactsInfo.root.isVisible = it
            }
        }

        viewModel.contactsPopupClicks.observe(viewLifecycleOwner) { contactsPopupClicks ->
            contactsPopupClicks?.take()?.let {
                requestContactsPermission()
            }
        }

        viewModel.callLogAdapterItems.observe(viewLifecycleOwner) { callLogAdapterItems ->
            callLogAdapterItems?.take()?.let {
                callLogAdapter.submitItems(it)
                // The empty-list text shows exactly when the submitted list has no items.
                binding.listTextView.isVisible = it.isEmpty()
            }
        }

        viewModel.readyState.observe(viewLifecycleOwner) { readyState ->
            readyState?.take()?.let {
                showLoading(it)
            }
        }

        viewModel.loadMoreState.observe(viewLifecycleOwner) { loadMoreState ->
            loadMoreState?.take()?.let {
                ViewUtils.setVisibleOrGone(binding.loadingMoreProgress, it)
            }
        }

        // A primary click on a row opens the contact detail screen, while the alternate click
        // below opens the call details screen for the same item.
        viewModel.callLogItemClick.observe(viewLifecycleOwner) { callLogItemClick ->
            callLogItemClick?.take()?.let { callLogItem ->
                startActivity(ContactDetailActivity.createIntent(requireActivity(), callLogItem))
            }
        }

        viewModel.callLogItemAltClick.observe(viewLifecycleOwner) { callLogItemAltClick ->
            callLogItemAltClick?.take()?.let { callLogItem ->
                startActivity(CallDetailsActivity.createIntent(requireActivity(), callLogItem))
            }
        }

        viewModel.premiumCallLogItem.observe(viewLifecycleOwner) { premiumCallLogItem ->
            premiumCallLogItem?.take()?.let { callLogItem ->
                showPremiumRateCall(callLogItem)
            }
        }

        viewModel.phoneNumber.observe(viewLifecycleOwner) { phoneNumber ->
            phoneNumber?.take()?.let { ContactActions.dial(requireContext(), it) }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { loadingState ->
            loadingState?.take()?.let { LoadingDialogManager.show(requireContext(), it) }
        }

        // Opened on the parent fragment manager under the tag "Voicemail", telling the dialog it
        // came from the call log.
        viewModel.voicemailPlayData.observe(viewLifecycleOwner) { voicemailPlayData ->
            voicemailPlayData?.take()
                ?.let { data ->
                    VoicemailPlayDialogFragment.newInstance(data, VoicemailPlayDialogFragment.ParentScreen.CALL_LOG).show(parentFragmentManager, "Voicemail")
                }
        }
    }

    /**
     * Cross-fades the list and the shimmer over 500 ms. For loading=true, the list starts at alpha
     * 1, fades to 0, and then becomes invisible while the shimmer shows and runs. For
     * loading=false, the list is made visible at alpha 0 and fades to 1 while the shimmer is
     * hidden and stopped.
     */
    private fun showLoading(loading: Boolean) {
        binding.recyclerView.animate().setDuration(500)
            .alpha(if (loading) 0f else 1f)
            .withStartAction {
                binding.recyclerView.run {
                    alpha = if (loading) 1f else 0f
                    ViewUtils.setVisibleOrInvisible(this, true)
                }
            }
            .withEndAction {
                // The end action can fire after onDestroyView, so it checks _binding before going
                // through binding.
                if (_binding != null && loading) {
                    ViewUtils.setVisibleOrInvisible(binding.recyclerView, false)
                }
            }
            .withLayer()
            .start()
        ViewUtils.setVisibleOrGone(binding.loadingShimmer, loading)
        if (loading) {
            binding.loadingShimmer.startShimmer()
        } else {
            binding.loadingShimmer.stopShimmer()
        }
    }

    private fun showPermissionDialog() {
        PermissionNeededDialog.newInstance(
            true,
            getString(R.string.callergrid_permission_dialog),
            arrayOf(Manifest.permission.READ_CONTACTS)
        ).show(requireActivity().supportFragmentManager, CallLogFragment::class.java.simpleName)
    }

    private fun showPremiumRateCall(callLogItem: CallLogItem) {
        val callDetailsDialog = PremiumRateCallDialog.newInstance(callLogItem.phone, callLogItem.identityData.lineTypeItem)
        // Skipped when the fragment is no longer attached, because a detached fragment has no
        // usable parentFragmentManager.
        if (isAdded) callDetailsDialog.show(parentFragmentManager, CallLogFragment::class.java.simpleName)
    }

    /**
     * Whether back may dismiss this fragment is decided by HostFragmentCallbacks.
     */
    override fun onBackPressed() = HostFragmentCallbacks.isDismissable(this)

    override fun prepareToPop() {
        HostFragmentCallbacks.onDismissed(this)
        // Resets the list to the top before popping; this uses binding, so it needs the view to
        // still exist.
        binding.recyclerView.scrollToPosition(0)
    }

    override val screenName: String = "call_log"
}
