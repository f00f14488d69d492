/*
 * Screen that lists every voicemail for one call-log entry passed in through the arguments. After
 * injection in onCreate, the view model is loaded with that entry, and three LiveData streams
 * drive the view. The item list refills the adapter, a play result refreshes one row and opens the
 * play dialog, and loading flags show or hide a shared loading dialog. Row taps go straight from
 * the adapter to the view model by position.
 */
package com.quavidex.stingray.features.callScreener.voicemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.settings.VoicemailInfo
import app.ui.binding.VoicemailPlaylistBinding
import app.viewmodel.ViewModelFactory
import com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayData
import com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayDialogFragment
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.Resource
import com.quavidex.stingray.features.utils.SpacingItemDecoration
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.setupToolbar
import com.webascender.callerid.R
import javax.inject.Inject

class VoicemailPlaylistFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var _binding: VoicemailPlaylistBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Lazy so creation waits until viewModelFactory has been injected in onCreate.
     */
    private val viewModel: VoicemailPlaylistViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(VoicemailPlaylistViewModel::class.java)
    }

    /**
     * Owned by the fragment rather than the view, so it survives view recreation; first access
     * also creates the view model.
     */
    private val adapter: VoicemailPlaylistAdapter by lazy {
        VoicemailPlaylistAdapter().apply {
            playListener = viewModel::playClicked
            shareListener = viewModel::shareClicked
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VoicemailPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so a loading dialog still showing does not outlive the view.
        _binding = null
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a parcelable under this key the view model is never loaded and the list stays
        // empty.
        arguments?.getParcelable<CallLogItem>("CALL_LOG_ITEM")?.let {
            viewModel.onViewLoaded(it)
        }

        binding.appBar.toolbar.setupToolbar(
            requireActivity(), getString(R.string.voicemail)
        )
        binding.recyclerView.addItemDecoration(
            resources.getDimension(R.dimen.padding_normal).toInt().let {
                SpacingItemDecoration(top = it, bottom = it)
            }
        )
        binding.recyclerView.adapter = adapter

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.itemsLiveData.observe(viewLifecycleOwner, ::onItemsChanged)
        viewModel.playResultLiveData.observe(viewLifecycleOwner, ::onPlayResult)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ::onLoadingChanged)
    }

    private fun onItemsChanged(items: List<VoicemailInfo>?) {
        adapter.items = items
        // Refreshes the whole list because no diff is computed; the adapter now holds the same
        // list object the view model edits in place.
        adapter.notifyDataSetChanged()
    }

    private fun onPlayResult(resource: Resource<Pair<Int, VoicemailPlayData>>?) {
        resource?.take()?.let {
            // The first value is the row position and the second is the data the dialog plays.
            adapter.notifyItemChanged(it.first)
            VoicemailPlayDialogFragment.newInstance(
                voicemailPlayData = it.second,
                parentScreen = VoicemailPlayDialogFragment.ParentScreen.ALL_VOICEMAILS
            ).show(parentFragmentManager, "Voicemail")
        }
    }

    private fun onLoadingChanged(resource: Resource<Boolean>?) {
        resource?.take()?.let {
            LoadingDialogManager.show(requireContext(), it)
        }
    }
}
