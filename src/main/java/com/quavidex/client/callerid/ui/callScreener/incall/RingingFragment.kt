package com.quavidex.client.callerid.ui.callScreener.incall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView
import com.quavidex.client.callerid.ui.incallui.RingingButtonsAnimator
import com.quavidex.client.callerid.ui.manager.CallerIdBackgroundManager
import app.di2.InCallComponent
import javax.inject.Inject

class RingingFragment : Fragment() {
    @Inject
    lateinit var callerIdView: InCallCallerIdView

    private val viewModel by lazy { ViewModelProvider(requireActivity())[ScreenerCallViewModel::class.java] }

    /**
     * Created per fragment rather than injected.
     */
    private val backgroundManager: CallerIdBackgroundManager = CallerIdBackgroundManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        InCallComponent.create(requireActivity().applicationContext).injectInCall(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentRinging, container, false)
    }

    override fun onResume() {
        super.onResume()
        callerIdView.attach()
    }

    override fun onPause() {
        super.onPause()
        callerIdView.onUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callerIdView.apply {
            rootView = requireView().findViewById(ViewIds.callerId)
            // The ringing screen centres the caller ID view; the in-call screen uses a pixel
            // offset instead.
            centered = true
            setCallState(viewModel.state)
        }
        backgroundManager.updateBackground(
            background = requireView().findViewById(ViewIds.backgroundImage),
            callerIdWithSource = viewModel.callInfoProvider.callerId,
        )

        // Both buttons share one action layout. Only decline is restyled here; accept keeps the
        // layout's defaults.
        requireView().findViewById<View>(ViewIds.decline).apply {
            findViewById<ImageButton>(ViewIds.actionIcon).setImageResource(CallerIdDrawables.icDecline)
            findViewById<TextView>(ViewIds.actionLabel).text = getString(StringIds.decline)
            findViewById<ProgressBar>(ViewIds.actionProgress).progressDrawable = ContextCompat.getDrawable(requireContext(), CallerIdDrawables.declineProgress)
            findViewById<ImageView>(ViewIds.actionIndicator).setImageResource(CallerIdDrawables.icDeclineIndicator)
        }

        val declineButton = requireView().findViewById<View>(ViewIds.decline)
        val acceptButton = requireView().findViewById<View>(ViewIds.accept)

        // Each animator receives the opposite button. Decline hangs up and accept answers through
        // the view model.
        RingingButtonsAnimator(declineButton, arrayOf(acceptButton)) { viewModel.hangUp() }
        RingingButtonsAnimator(acceptButton, arrayOf(declineButton)) { viewModel.accept() }

        with(callerIdView) {
            updateFromCallInfo(viewModel.callInfoProvider)
        }

        requireView().findViewById<TextView>(ViewIds.callReason).text = viewModel.callInfoProvider.callReason
        // The avatar is shown only when every link to imageUrl is non-null and the URL is
        // non-empty.
        requireView().findViewById<View>(ViewIds.avatarWrapper).isVisible = viewModel.callInfoProvider.callerId?.callerId?.displayImageUrl?.isNotEmpty() == true
    }

    companion object {
        fun newInstance(): RingingFragment = RingingFragment()
    }
}
