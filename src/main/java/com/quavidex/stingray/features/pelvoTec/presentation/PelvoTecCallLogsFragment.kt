/*
 * Lists recent calls under a section header so the user can pick one to block. onCreate injects
 * the adapter and the view model factory, and onViewCreated links adapter clicks to
 * PelvoTecViewModel, sets the header adapter on the list and starts the call-log load. Two
 * LiveData observers follow: one passes loaded rows to the adapter, the other hands the view
 * model's result intent to the activity and closes it. Observers are attached only after
 * onViewLoaded, so the view model must keep its latest value for them.
 */
package com.quavidex.stingray.features.pelvoTec.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.UiUtils
import com.webascender.callerid.R
import app.ui.binding.GenericListBinding
import javax.inject.Inject
import app.pelvotec.adapter.PelvoTecAdapter
import app.pelvotec.model.ListSection as BlockPickerListItem
import app.viewmodel.ViewModelFactory

class PelvoTecCallLogsFragment : BaseFragment() {
    @Inject
    lateinit var pelvoTecAdapter: PelvoTecAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use in onViewCreated, after onCreate has injected viewModelFactory. Using
     * it earlier would throw, because the lateinit factory would still be unset.
     */
    private val viewModel: PelvoTecViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PelvoTecViewModel::class.java)
    }

    private var _binding: GenericListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = GenericListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the field stops the fragment from holding the destroyed view tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = pelvoTecAdapter
        // A tapped call-log row goes to the view model, which answers through resultLiveData.
        pelvoTecAdapter.setClickListeners(
                { listItem ->
                    viewModel.callLogItemClicked(listItem)
                }
        )

        // The adapter returned here carries the recent-calls title, is used to build the divider,
        // and replaces pelvoTecAdapter as the list's adapter below.
        val headerAdapter = pelvoTecAdapter.createSectionHeader(getString(R.string.recent_calls))
        val dividerItemDecoration = UiUtils.createDivider(requireActivity(), headerAdapter, R.dimen.call_log_divider_start_offset)
        dividerItemDecoration.setHasHeader(true)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = headerAdapter

        // LiveData hands its latest value to an observer when it becomes active, so data posted
        // before observeViewModel runs still reaches the list.
        viewModel.onViewLoaded(CallLogsBlockSource.getBlockSource())
        observeViewModel()
    }

    private fun observeViewModel() {
        // Scoped to viewLifecycleOwner so the observers stop in onDestroyView, the point at which
        // binding becomes unusable.
        viewModel.callLogsLiveData.observe(viewLifecycleOwner) {
            onCallLogsLoaded(it)
        }

        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            onResultLoaded(it)
        }
    }

    private fun onCallLogsLoaded(result: OneTimeValue<List<BlockPickerListItem.CallLogList>>?) {
        // If either result or its taken value is null, the list keeps its current items.
        val callLogs = result?.take()
        callLogs?.let { pelvoTecAdapter.setItems(it) }
    }

    private fun onResultLoaded(result: OneTimeValue<Intent>?) {
        val intent = result?.take()
        intent?.let {
            // The result goes to the activity first, then onBackPressed closes it, so the caller
            // gets the chosen call-log intent.
            requireActivity().setResult(9001, it)
            requireActivity().onBackPressed()
        }
    }
}
