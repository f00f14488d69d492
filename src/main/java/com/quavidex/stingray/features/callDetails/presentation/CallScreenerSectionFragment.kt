/*
 * Shows the call screener section of a call's details: the screening reason and, for voicemail
 * calls, up to two voicemail rows and a view-all link. onViewCreated reads a CallLogItem from the
 * arguments and hands it to CallScreenerSectionViewModel. From then on the fragment only reacts to
 * that view model's LiveData: it rebuilds rows, toggles the reason block and acts on one-shot
 * values for loading, playback and opening the playlist. Row play and share taps and the view-all
 * tap go back to the view model. The factory must be injected in onCreate before the lazy view
 * model is first read.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayData
import com.quavidex.stingray.features.callLogs.presentation.VoicemailPlayDialogFragment
import com.quavidex.stingray.features.callScreener.voicemail.VoicemailPlaylistFragment
import com.quavidex.stingray.features.utils.LoadingDialogManager
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity
import com.webascender.callerid.R
import app.ui.binding.CallScreenerSectionBinding
import javax.inject.Inject
import kotlin.math.roundToInt
import app.viewmodel.ViewModelFactory
import app.settings.VoicemailInfo
import app.ui.VoicemailItemView

class CallScreenerSectionFragment : BaseFragment() {

    companion object {
        /**
         * Stores the item under the "callLogItem" key that onViewCreated reads back.
         */
        fun newInstance(callLogItem: CallLogItem) =
            CallScreenerSectionFragment().apply {
                arguments = Bundle().apply { putParcelable("callLogItem", callLogItem) }
            }
    }

    private var binding: CallScreenerSectionBinding? = null
    /**
     * Works only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val viewBinding get() = binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the factory is read only after injection in onCreate; the view model itself survives
     * view recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get<CallScreenerSectionViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CallScreenerSectionBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Closes any loading dialog still on screen so it does not stay after the view is gone.
        LoadingDialogManager.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no argument nothing is set, so the section's LiveData never gets a value and the
        // observers below do nothing.
        arguments?.getParcelable<CallLogItem>("callLogItem")?.let {
            viewModel.setCallLogItem(it)
        }

        viewBinding.allVoicemailsText.setOnClickListener(::onViewAllClicked)

        observeViewModel()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop before the binding is cleared, and a
     * recreated view gets the latest stored values again.
     */
    private fun observeViewModel() {
        viewModel.phoneNumber.observe(viewLifecycleOwner, Observer(::showPhoneNumber))
        viewModel.reasonVisible.observe(viewLifecycleOwner, Observer(::updateReasonVisibility))
        viewModel.voicemails.observe(viewLifecycleOwner, Observer(::renderVoicemails))
        viewModel.openPlaylistEvent.observe(viewLifecycleOwner, Observer(::stopLastItemPlayback))
        viewModel.viewAllText.observe(viewLifecycleOwner, Observer(::showViewAllText))
        viewModel.callLogEvent.observe(viewLifecycleOwner, Observer(::openPlaylist))
        viewModel.loadingState.observe(viewLifecycleOwner, Observer(::handleLoadingState))
        viewModel.playEvent.observe(viewLifecycleOwner, Observer(::showVoicemailDialog))
    }

    /**
     * A null take() does nothing; the playlist screen receives the item under the "CALL_LOG_ITEM"
     * key.
     */
    private fun openPlaylist(callLogItem: OneTimeValue<CallLogItem>) {
        callLogItem.take()?.let {
            val data = Bundle()
            data.putParcelable("CALL_LOG_ITEM", it)
            startActivity(
                SinglePanelFragmentActivity.createIntent(
                    requireContext(),
                    data,
                    VoicemailPlaylistFragment::class.java
                )
            )
        }
    }

    private fun handleLoadingState(event: OneTimeValue<Boolean>?) {
        // The view model posts true before a screener lookup and false after it, and the flag is
        // passed on to the dialog manager.
        event?.take()?.let { loading ->
            LoadingDialogManager.show(requireContext(), loading)
        }
    }

    private fun showVoicemailDialog(voicemailData: OneTimeValue<VoicemailPlayData>?) {
        voicemailData?.take()?.let { playData ->
            VoicemailPlayDialogFragment.newInstance(playData, VoicemailPlayDialogFragment.ParentScreen.CALLER_PROFILE)
                .show(parentFragmentManager, "Voicemail")
        }
    }

    private fun showPhoneNumber(phoneNumber: String) {
        // phoneNumber carries the call's screening reason, not a number.
        viewBinding.reasonText.text = phoneNumber
    }

    private fun updateReasonVisibility(visible: Boolean) {
        viewBinding.layoutReason.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun renderVoicemails(voicemails: List<VoicemailInfo>) {
        viewBinding.layoutVoicemail.visibility = View.VISIBLE
        // The last child is kept; voicemail items are inserted before it
        viewBinding.layoutVoicemail.removeViews(0, viewBinding.layoutVoicemail.childCount - 1)
        voicemails.forEach {
            val voicemailItem = VoicemailItemView(requireContext())
            voicemailItem.setVoicemail(
                voicemailInfo = it,
                playClick = { viewModel.playClicked(it) },
                shareClick = { viewModel.shareClicked(it) }
            )
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, resources.getDimension(R.dimen.padding_normal).roundToInt(), 0, 0)
            // Inserting at childCount - 1 keeps rows in list order before the trailing child: the
            // first row goes to index 0, the second to index 1.
            viewBinding.layoutVoicemail.addView(voicemailItem, viewBinding.layoutVoicemail.childCount - 1, params)
        }
    }

    private fun stopLastItemPlayback(event: Unit) {
        // The last voicemail item sits right before the trailing child
        val child = viewBinding.layoutVoicemail.getChildAt(
            viewBinding.layoutVoicemail.childCount - 2
        ) as? VoicemailItemView
        // as? gives null when that slot is not a voicemail row, and getChildAt returns null for
        // index -1 when only the trailing child exists, so nothing is hidden.
        child?.hideHorizontalLine()
    }

    private fun showViewAllText(text: String) {
        // The view model sets this text only when there are more than two voicemails.
        viewBinding.allVoicemailsText.visibility = View.VISIBLE
        viewBinding.allVoicemailsText.text = text
    }

    /**
     * The view model answers through callLogEvent, which openPlaylist consumes.
     */
    private fun onViewAllClicked(view: View) {
        viewModel.openPlaylist()
    }
}
