/*
 * Incoming-call screen. It shows caller-id details, a background chosen from the caller id, and
 * accept and decline buttons. `onCreate` runs injection and obtains `InCallViewModel`.
 * `onViewCreated` configures `callerIdView` and the buttons, observes the model's current call,
 * caller id and button style, then subscribes to the call named in the fragment arguments.
 * `callerIdView` is `lateinit` and must be assigned before `onViewCreated`. `onResume` and
 * `onPause` pair `attach` with `onUpdate` so its timer runs only while the fragment is resumed.
 */
package com.quavidex.client.callerid.ui.incallui

import android.os.Bundle
import android.telecom.Call
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di2.InCallComponent
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.manager.CallManager
import com.quavidex.client.callerid.ui.manager.CallerIdBackgroundManager
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.utils.ViewUtils

class InCallRingingFragment : Fragment(), InCallActivity.InsetsListener {

  private val backgroundManager = CallerIdBackgroundManager()
  private lateinit var model: InCallViewModel
  private lateinit var acceptButtonView: RingingButtonsAnimator
  private lateinit var declineButtonView: RingingButtonsAnimator

  lateinit var callerIdView: InCallCallerIdView

  /**
   * Ensures `showUi` fires only once per fragment instance, on the first caller-id value.
   */
  private var handlerNotified: Boolean = false

  private fun onCallInfoUpdated(callInfo: CallManager.CallInfo?) {
    if (callInfo == null) return

    callerIdView.updateFromCallInfo(CallInfoProvider(callInfo))
  }

  private fun onCallerIdUpdated(callerId: CallerIdWithSource) {
    if (!handlerNotified) {
      handlerNotified = true
      HiyaCallerIdUi.inCallUiHandler.showUi(
        model.currentCall.value?.phoneNumber,
        model.currentCall.value?.callerIdWithSource,
        InCallUIHandler.UI.RINGING_SCREEN
      )
    }

    val backgroundImage = requireView().findViewById<ImageView>(ViewIds.ringingBackgroundImage)
    // The flag returned by `updateBackground` is written to the current call before the refresh
    // below, so that refresh sees the new `isReported` value.
    val shouldShowReportOption = backgroundManager.updateBackground(backgroundImage, callerId)
    model.currentCall.value?.isReported = shouldShowReportOption

    // The caller id changed, so the caller-id view is rebuilt from the current call.
    model.currentCall.value?.let { callerIdView.updateFromCallInfo(CallInfoProvider(it)) }
  }

  private fun onButtonTintChanged(ringingCallOptions: InCallUIHandler.RingingCallOptions) {
    declineButtonView.setButtonsStyle(ringingCallOptions.ringingCallButtonsStyle)
    acceptButtonView.setButtonsStyle(ringingCallOptions.ringingCallButtonsStyle)
  }

  override fun onInsetsChanged(top: Int, bottom: Int) {
    val topContainer = requireView().findViewById<View>(ViewIds.topContainer)
    // Only top and bottom insets are applied; left and right are passed as null.
    ViewUtils.setPaddingOrDefault(topContainer, null, top, null, bottom)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    InCallComponent
      .create(requireActivity().applicationContext)
      .injectInCallRinging(this)
    // The view model is scoped to this fragment, so it lives as long as the fragment does.
    model = ViewModelProvider(this).get(InCallViewModel::class.java)
    model.registerListener(requireActivity().applicationContext)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(LayoutIds.inCallRingingFragment, container, false)

  override fun onPause() {
    super.onPause()
    callerIdView.onUpdate()
  }

  override fun onResume() {
    super.onResume()
    callerIdView.attach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity = requireActivity()
    ViewUtils.setStatusBarLight(activity, false)

    backgroundManager.setDefaultBackground(requireView().findViewById(ViewIds.ringingBackgroundImage))

    // `stateOverride`, `rootView` and `centered` are set before any observer is registered below,
    // because `updateFromCallInfo` reads them on the first delivered value.
    callerIdView.stateOverride = Call.STATE_RINGING
    callerIdView.rootView = requireView().findViewById(ViewIds.callerIdRoot)

    callerIdView.centered = true

    requireView().findViewById<View>(ViewIds.declineButton)
      .findViewById<ImageButton>(ViewIds.ringingButtonIcon)
      .setImageResource(CallerIdDrawables.ringingDeclineIcon)
    requireView().findViewById<View>(ViewIds.declineButton)
      .findViewById<TextView>(ViewIds.labelText)
      .text = getString(StringIds.declineButtonLabel)
    requireView().findViewById<View>(ViewIds.declineButton)
      .findViewById<ProgressBar>(ViewIds.ringingButtonProgress)
      .progressDrawable = ContextCompat.getDrawable(requireContext(), CallerIdDrawables.ringingDeclineProgress)
    requireView().findViewById<View>(ViewIds.declineButton)
      .findViewById<ImageView>(ViewIds.ringingButtonIndicator)
      .setImageResource(CallerIdDrawables.ringingDeclineIndicator)

    // Each animator receives its own button, the opposite button in an array, and the action to
    // run. Decline rejects the call and accept answers it.
    declineButtonView =
      RingingButtonsAnimator(
        requireView().findViewById(ViewIds.declineButton),
        arrayOf(requireView().findViewById<View>(ViewIds.acceptButton))
      ) { model.rejectCall() }
    acceptButtonView =
      RingingButtonsAnimator(
        requireView().findViewById(ViewIds.acceptButton),
        arrayOf(requireView().findViewById<View>(ViewIds.declineButton))
      ) { model.answerCall() }

    // Set by `newInstance`. It is null if the fragment was created without arguments.
    val callIdentifier = arguments?.getString("EXTRA_CALL_IDENTIFIER")

    // Observers are tied to the view lifecycle, so they stop when the view is destroyed. Null
    // values are dropped, here or in `onCallInfoUpdated`.
    model.currentCall.observe(viewLifecycleOwner) { callInfo -> onCallInfoUpdated(callInfo) }
    model.callerId.observe(viewLifecycleOwner) { callerId -> callerId?.let { onCallerIdUpdated(it) } }
    model.callerIdDisplayState.observe(viewLifecycleOwner) { displayState ->
      displayState?.let { onButtonTintChanged(it) }
    }

    // The same identifier is used to subscribe to the call and to make it the model's current
    // call.
    model.subscribeToCall(callIdentifier)
    model.setCurrentCallById(callIdentifier)
  }

  companion object {
    /**
     * Stores `handle` under the key that `onViewCreated` reads back as the call identifier.
     */
    internal fun newInstance(handle: String): InCallRingingFragment {
      val fragment = InCallRingingFragment()
      val arguments = Bundle()
      arguments.putString("EXTRA_CALL_IDENTIFIER", handle)
      fragment.arguments = arguments
      return fragment
    }
  }
}
