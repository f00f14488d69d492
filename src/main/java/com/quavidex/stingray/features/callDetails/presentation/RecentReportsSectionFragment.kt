/*
 * Shows the most recent spam reports for one call in the details screen and opens the full list on
 * request. The CallLogItem travels in the fragment arguments, SpamReportViewModel loads reports
 * from it, and observers bound to viewLifecycleOwner redraw the progress bar, title, view-all link
 * and report rows. Tapping the view-all text goes through the view model, which answers through
 * reportsResource, and the list activity starts only when that OneTimeValue's take() yields a
 * list. The report count is also passed up to the parent fragment manager as a fragment result.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.RecentReportsSectionBinding
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.SpamReportItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.quavidex.stingray.ui.contactdetails.reports_list.UserReportsListFragment
import com.webascender.callerid.R
import javax.inject.Inject
import kotlin.math.roundToInt
import app.ui.SpamReportItemView
import app.viewmodel.Injector
import app.viewmodel.ViewModelFactory

class RecentReportsSectionFragment : BaseFragment() {

    companion object {
        fun newInstance(callLogItem: CallLogItem): RecentReportsSectionFragment {
            val f = RecentReportsSectionFragment()
            val arg = Bundle()
            arg.putParcelable("callLogItem", callLogItem)
            f.arguments = arg
            return f
        }
    }

    /**
     * This is created lazily after onCreate has injected viewModelFactory. Reading it before
     * injection would hit an uninitialised lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SpamReportViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var binding: RecentReportsSectionBinding? = null
    private val safeBinding: RecentReportsSectionBinding
        get() = binding!!

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, { progress ->
            updateProgress(progress)
        })
        viewModel.message.observe(viewLifecycleOwner, { message ->
            showTitle(message)
        })
        viewModel.viewAllText.observe(viewLifecycleOwner, { text ->
            showAllReportsLink(text)
        })
        // The scroll event's payload is ignored. It only triggers hiding the divider on the last
        // report row.
        viewModel.scrollEvent.observe(viewLifecycleOwner, {
            refreshLastReport()
        })
        viewModel.recentReports.observe(viewLifecycleOwner, { spamReports ->
            showSpamReports(spamReports)
        })
        viewModel.reportsResource.observe(viewLifecycleOwner, { reports ->
            openReportsList(reports)
        })
        // The details screen beside this section offers premium by the number of reports.
        viewModel.reportCount.observe(viewLifecycleOwner, { count ->
            parentFragmentManager.setFragmentResult("reportCount", Bundle().apply { putInt("reportCount", count) })
        })
    }

    private fun openReportsList(reports: OneTimeValue<ArrayList<SpamReportItem>>) {
        // When take() returns null, nothing starts. Otherwise the list goes into the intent as a
        // parcelable array list under the spam_reports_list extra.
        reports.take()?.let {
            val intent = SinglePanelFragmentActivity.createIntent(
                requireContext(),
                null,
                UserReportsListFragment::class.java
            )
            intent.putParcelableArrayListExtra("spam_reports_list", it)
            startActivity(intent)
        }
    }

    private fun updateProgress(loading: Boolean) {
        // GONE rather than INVISIBLE, so the bar takes no space when nothing is loading.
        safeBinding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showTitle(message: String?) {
        safeBinding.errorText.text = message
    }

    private fun showAllReportsLink(text: String?) {
        // The link becomes visible on the first emission and is never hidden here, even if later
        // text is null.
        safeBinding.allReportsText.visibility = View.VISIBLE
        safeBinding.allReportsText.text = text
    }

    private fun refreshLastReport() {
        // With no children, childCount - 1 is -1 and getChildAt returns null. Null fails the type
        // check below, so an empty list does nothing.
        val lastReport = safeBinding.layoutReports.getChildAt(safeBinding.layoutReports.childCount - 1)
        if (lastReport is SpamReportItemView) {
            lastReport.hideHorizontalLine()
        }
    }

    private fun showSpamReports(spamReports: List<SpamReportItem>) {
        // Rows are rebuilt from scratch on each emission, each one padding_normal below the one
        // before it. The last row's divider is hidden only when scrollEvent fires.
        safeBinding.layoutReports.removeAllViews()
        for (spamReport in spamReports) {
            val reportView = SpamReportItemView(requireContext())
            reportView.setSpamReport(spamReport)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                0, resources.getDimension(R.dimen.padding_normal).roundToInt(), 0, 0
            )
            safeBinding.layoutReports.addView(reportView, params)
        }
    }

    private fun onAllReportsClicked() {
        viewModel.onViewAllClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(requireActivity()).injectRecentReportsSectionFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecentReportsSectionBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click only forwards to onViewAllClicked. The list itself opens later, when
        // reportsResource emits.
        safeBinding.allReportsText.setOnClickListener { onAllReportsClicked() }
        // If the argument is missing, no reports load but the observers are still attached, so the
        // section stays at its initial state.
        arguments?.getParcelable<CallLogItem?>("callLogItem")?.let {
            viewModel.loadReports(it)
        }
        observeViewModel()
    }
}
