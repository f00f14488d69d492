/*
 * Lists the user's contacts under a header so one can be picked for blocking. Injection in
 * onCreate comes first; onViewCreated then sends adapter clicks to PelvoTecViewModel, sets the
 * header adapter on the list and asks for contacts. Observers on contactsLiveData and
 * resultLiveData then fill the adapter and, after a pick, return the result intent to the activity
 * and close it. The flow matches the call-log fragment but uses the contacts LiveData and the
 * contact click handler.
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

class PelvoTecContactsFragment : BaseFragment() {

    @Inject lateinit var pelvoTecAdapter: PelvoTecAdapter

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built lazily on its first use in onViewCreated, when onCreate has already injected
     * viewModelFactory. Because it is scoped to this fragment, it lasts through view re-creation.
     */
    private val viewModel: PelvoTecViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PelvoTecViewModel::class.java)
    }

    /**
     * Throws unless called between onCreateView and onDestroyView, while _binding holds the
     * inflated layout.
     */
    private val binding get() = _binding!!

    private var _binding: GenericListBinding? = null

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

        // Clearing the field stops the fragment from keeping a detached view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = pelvoTecAdapter
        // The named argument sets only the number-click callback, which goes to the view model's
        // contact handler.
        pelvoTecAdapter.setClickListeners(
                onNumberClick = { listItem -> viewModel.contactItemClicked(listItem) }
        )

        // The returned header adapter has the contacts title; it is also given to the divider,
        // which is told a header is present, and finally set on the list.
        val headerAdapter = pelvoTecAdapter.createSectionHeader(getString(R.string.contacts_block_list))
        val dividerItemDecoration = UiUtils.createDivider(requireActivity(), headerAdapter, R.dimen.call_log_divider_start_offset)
        dividerItemDecoration.setHasHeader(true)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = headerAdapter

        // Contacts load asynchronously; the observers attached next still get the value, because
        // LiveData replays the latest value to new active observers.
        viewModel.onViewLoaded(ContactsBlockSource.getBlockSource())
        observeViewModel()
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so no callback arrives after onDestroyView has cleared the
        // binding.
        viewModel.contactsLiveData.observe(viewLifecycleOwner) {
            onContactsLoaded(it)
        }

        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            onResultLoaded(it)
        }
    }

    private fun onContactsLoaded(result: OneTimeValue<List<BlockPickerListItem.ContactList>>?) {
        val callLogs = result?.take()
        callLogs?.let { pelvoTecAdapter.setItems(it) }
    }

    private fun onResultLoaded(result: OneTimeValue<Intent>?) {
        val intent = result?.take()
        intent?.let {
            // The result is set before the activity closes, so the caller gets the picked
            // contact's name and numbers.
            requireActivity().setResult(9001, it)
            requireActivity().onBackPressed()
        }
    }
}
