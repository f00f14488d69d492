/*
 * Shows the screen for one active phone call. It reads the call identifier from its arguments,
 * receives injected caller-id and held-calls views, and binds the LiveData streams of a
 * fragment-scoped InCallViewModel to buttons, labels and the dial pad. Data moves in a loop:
 * observers redraw views from model values, and click and touch listeners send user actions back
 * to the model. Several observers do nothing while a swap is in progress or the current call is
 * disconnecting. Injection and the model are set up in onCreate, observers are attached in
 * onViewCreated, and only after that is the model pointed at this call. Showing or hiding the dial
 * pad slides it with a spring whose handle is kept in one field, so each toggle cancels the
 * previous slide.
 */
package com.quavidex.client.callerid.ui.incallui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavidex.client.callerid.ui.CallerIdColors
import com.quavidex.client.callerid.ui.CallerIdDrawables
import com.quavidex.client.callerid.ui.DimenIds
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.manager.CallManager
import com.quavidex.client.callerid.ui.utils.setMargins
import com.quavidex.client.callerid.ui.utils.setStatusBarLight
import com.quavidex.client.callerid.ui.utils.setVisible
import app.permission.contract.RequestPermissionContract
import javax.inject.Inject
import app.di2.InCallComponent

/**
 * The hosting activity calls onInsetsChanged through InsetsListener to push status-bar and bottom
 * inset sizes into this screen's margins.
 */
class InCallActiveFragment : Fragment(), InCallActivity.InsetsListener {
    companion object {
        /**
         * The handle is stored under "EXTRA_CALL_IDENTIFIER", and onViewCreated reads that same
         * key, so both places must change together. A fragment created without this factory has no
         * arguments and passes a null identifier to the model.
         */
        fun newInstance(handle: String): InCallActiveFragment {
            return InCallActiveFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_CALL_IDENTIFIER", handle)
                }
            }
        }
    }

    /**
     * This field is filled by InCallComponent in onCreate. Because it is lateinit, reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var callerIdView: InCallCallerIdView
    @Inject
    lateinit var callsOnHoldView: HoldingCallsView
    /**
     * ViewModelProvider(this) scopes the model to this fragment, so it outlives view recreation
     * but belongs to this fragment instance only.
     */
    private lateinit var model: InCallViewModel

    /**
     * This flag makes the caller-id UI handler's showUi run at most once per fragment instance, on
     * the first callerId value that passes the swap/disconnect guard. It is not saved in the
     * instance state.
     */
    private var handlerShown = false

    /**
     * registerForActivityResult has to run while the fragment is being constructed, which is why
     * it sits in a property initializer. A denied permission is ignored entirely.
     */
    @Suppress("MaxLineLength")
    private val permissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            if (isGranted) {
                // This line runs only when isGranted is true, so the model always receives true
                // from here.
                model.onAudioRouteChanged(isGranted)
            }
        }
    /**
     * This holds the running dial-pad spring so setDialPadVisible can cancel it first. Otherwise
     * two springs would drive translationY toward different targets at the same time.
     */
    private var activeAnimation: SpringAnimation? = null

    // Drives the dial pad's vertical translation for the spring animation.
    private val translationProperty = object : FloatPropertyCompat<View>("yy") {
        // The object passed in, which is the fragment root, is ignored. The dial pad is looked up
        // again on each frame, and the value is 0 once the view is gone.
        @Suppress("MagicNumber")
        override fun getValue(obj: View): Float = view?.findViewById<View>(ViewIds.dialPad)?.translationY ?: 0f
        // After the view is destroyed this does nothing, so a spring still running at that point
        // has no effect.
        override fun setValue(obj: View, value: Float) {
            view?.findViewById<View>(ViewIds.dialPad)?.translationY = value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both injected views must be set before onViewCreated and onResume use them, which is why
        // injection happens here, before anything else in this fragment touches them.
        InCallComponent.create(requireActivity().applicationContext).injectInCallActive(this)

        // The model must exist before onViewCreated attaches observers and before
        // permissionLauncher's callback can fire.
        model = ViewModelProvider(this).get(InCallViewModel::class.java)
        model.registerListener(requireActivity().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the FragmentManager adds the returned view to its
        // container itself.
        return inflater.inflate(LayoutIds.fragment_in_call_active, container, false)
    }

    override fun onPause() {
        super.onPause()
        // This is paired with attach() in onResume, so callerIdView sees a matching call on each
        // pause/resume cycle.
        callerIdView.onUpdate()
    }

    override fun onResume() {
        super.onResume()
        callerIdView.attach()
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen starts with the same in-call tint that setDialPadVisible(false) restores.
        setBackgroundTint(ContextCompat.getColor(requireContext(), CallerIdColors.in_call_background))
        requireActivity().setStatusBarLight(false)
        // The controller is built with the report sheet and its UI block view and is not kept in a
        // field.
        SlidingPanelController(
            view.findViewById(ViewIds.reportActionSheet),
            view.findViewById(ViewIds.reportSheetUiBlock)
        )

        // The caller-id view gets its root and offset here, before any observer calls
        // updateFromCallInfo on it.
        callerIdView.rootView = view.findViewById(ViewIds.callerId)
        callerIdView.position = resources.getDimensionPixelOffset(DimenIds.caller_id_offset)

        callsOnHoldView.container = view.findViewById(ViewIds.callsOnHold)

        // This may be null. It is used both to exclude this call from the held list and to select
        // the current call in the model.
        val callIdentifier = arguments?.getString("EXTRA_CALL_IDENTIFIER")

        model.currentCall.observe(viewLifecycleOwner) { callInfo ->
            if (model.swapping.value == true || model.currentCall.value?.state == android.telecom.Call.STATE_DISCONNECTING) {
                return@observe
            }

            // The held-calls view gets every call except this fragment's own, whatever state each
            // is in. The inner lambda parameter shadows the outer callInfo.
            model.callList.value?.let {
                updateCallsOnHold(it.filter { callInfo -> callInfo.id != callIdentifier })
            }

            callInfo?.let {
                // This remaps the state the card shows. HOLDING is shown as ACTIVE, and
                // DISCONNECTED as DISCONNECTING. For example, if this call is put on hold, the
                // card still shows it as active, and all other states pass through unchanged.
                callerIdView.stateOverride = when (it.state) {
                    android.telecom.Call.STATE_HOLDING -> android.telecom.Call.STATE_ACTIVE
                    android.telecom.Call.STATE_DISCONNECTED -> android.telecom.Call.STATE_DISCONNECTING
                    else -> it.state
                }
                callerIdView.updateFromCallInfo(CallInfoProvider(it))

                // The mute button follows hasSpecialCapability() on each call update. When
                // disabled, it is drawn at 0.8 alpha.
                view.findViewById<View>(ViewIds.mute).setViewEnabled(it.hasSpecialCapability())
            }
        }

        // The emitted callerId value itself is not read. The card is rebuilt from currentCall,
        // which carries the caller id fields.
        model.callerId.observe(viewLifecycleOwner) {
            if (model.swapping.value == true || model.currentCall.value?.state == android.telecom.Call.STATE_DISCONNECTING) {
                return@observe
            }

            // The phone number and caller id source come from currentCall and are null if no call
            // has been set yet.
            if (!handlerShown) {
                handlerShown = true
                HiyaCallerIdUi.inCallUiHandler.showUi(
                    model.currentCall.value?.phoneNumber,
                    model.currentCall.value?.callerIdWithSource,
                    InCallUIHandler.UI.ACTIVE_SCREEN
                )
            }

            model.currentCall.value?.let {
                callerIdView.updateFromCallInfo(CallInfoProvider(it))
            }
        }

        model.audioDevices.observe(viewLifecycleOwner) { devices ->

            val activeDevice = devices.find { it.active }
            // This is true only for exactly two devices that are both earpiece or speaker routes.
            // For example, [earpiece, speaker] gives true. [earpiece, speaker, bluetooth] gives
            // false because the size is 3. [earpiece, bluetooth] gives false because only one
            // route matches.
            val iconHiResAvailable = (devices.size == 2) &&
                devices.filter {
                    listOf(
                        android.telecom.CallAudioState.ROUTE_EARPIECE,
                        android.telecom.CallAudioState.ROUTE_SPEAKER
                    ).contains(it.route)
                }.size == 2

            // The "on" icon is shown only in that two-route case with the speaker active. With any
            // other device list the icon stays "off", even if the speaker is active.
            val icon = when (iconHiResAvailable && activeDevice?.route == android.telecom.CallAudioState.ROUTE_SPEAKER) {
                true -> CallerIdDrawables.ic_speaker_on
                false -> CallerIdDrawables.ic_speaker_off
            }
            view.findViewById<ImageButton>(ViewIds.dialPadSpeaker).setImageResource(icon)

            // The label wording depends only on the two-route test, not on which device is active.
            val text = when (iconHiResAvailable) {
                true -> StringIds.cid_in_call_audio_route_hires_text
                false -> StringIds.cid_in_call_audio_route_text
            }

            // The colour uses the same condition as the icon, so the speaker button's highlight
            // and its "on" icon always agree.
            val color = when (iconHiResAvailable && activeDevice?.route == android.telecom.CallAudioState.ROUTE_SPEAKER) {
                true -> CallerIdColors.button_active
                false -> CallerIdColors.button_default
            }

            view.findViewById<Button>(ViewIds.speaker).let {
                // The same icon resource is drawn on both the dial-pad speaker button and the main
                // speaker button.
                it.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), icon), null, null)
                it.setTextColor(ContextCompat.getColor(requireContext(), color))
                it.text = getString(text)
            }
        }

        model.muted.observe(viewLifecycleOwner) { isMuted ->
            if (model.swapping.value == true || model.currentCall.value?.state == android.telecom.Call.STATE_DISCONNECTING) {
                return@observe
            }

            // The dial-pad mute button and the main mute button are kept in the same state on
            // every change.
            view.findViewById<ImageButton>(ViewIds.dialPadMute)
                .setImageResource(if (isMuted) CallerIdDrawables.ic_mic_off else CallerIdDrawables.ic_mic_on)

            val muteDrawable = if (isMuted) CallerIdDrawables.ic_mic_off else CallerIdDrawables.ic_mic_on

            view.findViewById<Button>(ViewIds.mute).let {
                it.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), muteDrawable), null, null)
                it.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isMuted) CallerIdColors.button_active else CallerIdColors.button_default
                    )
                )
            }
        }

        /**
         * Show dialog to select audio device.
         */
        model.speakerOn.observe(viewLifecycleOwner) { show ->
            if (show) {
                // A new sheet is built on each true value. The device list is a snapshot of
                // audioDevices at this moment, and the sheet is empty if no devices have been
                // published.
                val dialog = BottomSheetDialog(requireActivity())
                val content = layoutInflater.inflate(LayoutIds.audio_device_sheet, null)
                val devices = model.audioDevices.value

                devices?.forEach { device ->
                    val item = layoutInflater.inflate(LayoutIds.audio_device_item, null)
                    // Tapping a row selects that device in the model and closes the sheet.
                    item.findViewById<LinearLayout>(ViewIds.audioDeviceItem).setOnClickListener {
                        model.selectAudioDevice(device)
                        dialog.dismiss()
                    }

                    item.findViewById<TextView>(ViewIds.audioDeviceName).text = device.name

                    item.findViewById<ImageView>(ViewIds.audioDeviceIcon).setImageResource(
                        when (device.route) {
                            android.telecom.CallAudioState.ROUTE_EARPIECE -> CallerIdDrawables.ic_audio_earpiece
                            android.telecom.CallAudioState.ROUTE_SPEAKER -> CallerIdDrawables.ic_audio_speaker
                            else -> CallerIdDrawables.ic_audio_other
                        }
                    )

                    val selectedView = item.findViewById<ImageView>(ViewIds.selected)
                    // The check mark is shown only on the device reported as active.
                    selectedView.setVisible(device.active)

                    content.findViewById<LinearLayout>(ViewIds.audioDeviceList).addView(item)
                }

                dialog.setContentView(content)
                dialog.show()

                // LiveData redelivers its latest value to a newly attached observer. So the
                // speakerOn value left after this call decides whether a recreated view builds the
                // sheet again.
                model.dismissSpeakerPrompt()
            }
        }

        model.conferenceAvailable.observe(viewLifecycleOwner) { requestBluetoothPerm ->
            if (requestBluetoothPerm) {
                // Any true value starts the BLUETOOTH_CONNECT request, and the outcome arrives in
                // permissionLauncher's callback.
                requestBluetoothPermission()
            }
        }

        /**
         * Show/hide dial pad.
         */
        model.keypadVisible.observe(viewLifecycleOwner) { show ->
            setDialPadVisible(show)
        }

        /**
         * Update dialed digits TextView.
         */
        model.dialedDigits.observe(viewLifecycleOwner) { digits ->
            view.findViewById<View>(ViewIds.dialPad)
                .findViewById<TextView>(ViewIds.dialedDigits)
                .text = digits
        }

        /**
         * Update calls on hold and show/hide swap call button.
         */
        model.callList.observe(viewLifecycleOwner) { callList ->
            if (model.swapping.value == true || model.currentCall.value?.state == android.telecom.Call.STATE_DISCONNECTING) {
                // This uses the same guard as the other observers, so neither the held list nor
                // the swap button changes mid-swap or during disconnect.
                return@observe
            }

            // orEmpty turns a null list into an empty held list, which clears the held-calls view.
            val callsOnHold = callList.orEmpty().filter { callInfo -> callInfo.id != callIdentifier }
            updateCallsOnHold(callsOnHold)

            // The swap button needs another call in HOLDING state. For example, [own ACTIVE, other
            // HOLDING] shows it. [own ACTIVE, other DIALING] lists the other call but hides the
            // button.
            val hasCallsOnHold = callList.orEmpty().firstOrNull { callInfo -> callInfo.state == android.telecom.Call.STATE_HOLDING && callInfo.id != callIdentifier } != null
            view.findViewById<View>(ViewIds.swapCalls).setVisible(hasCallsOnHold)
        }

        /**
         * Show/hide relevant in call bottom actions.
         */
        model.bottomActions.observe(viewLifecycleOwner) { bottomActions ->
            view.findViewById<View>(ViewIds.bottomActions)
                .setVisible(
                    bottomActions.inActiveCallBottomActionsType == InCallUIHandler.InActiveCallBottomActionsType.DISABLED ||
                        bottomActions.inActiveCallBottomActionsType == InCallUIHandler.InActiveCallBottomActionsType.ACTION_SHEET
                )
            // The three action types map to views as follows. DISABLED and ACTION_SHEET show the
            // plain action row. BUTTON shows the row with the report button. ACTION_SHEET also
            // shows the report sheet.
            view.findViewById<View>(ViewIds.bottomActionsWithReportButton)
                .setVisible(bottomActions.inActiveCallBottomActionsType == InCallUIHandler.InActiveCallBottomActionsType.BUTTON)
            view.findViewById<View>(ViewIds.reportActionSheet)
                .setVisible(
                    bottomActions.inActiveCallBottomActionsType == InCallUIHandler.InActiveCallBottomActionsType.ACTION_SHEET
                )
            // In ACTION_SHEET mode the end-call label is a single space, not the normal string.
            view.findViewById<View>(ViewIds.bottomActions)
                .findViewById<Button>(ViewIds.endCall)
                .text = if (bottomActions.inActiveCallBottomActionsType == InCallUIHandler.InActiveCallBottomActionsType.ACTION_SHEET) {
                " "
            } else {
                getString(StringIds.end_call_button)
            }

            view.findViewById<LinearLayout>(ViewIds.bottomActions).let {
                val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                // The row's bottom margin is twice the report-sheet button height in ACTION_SHEET
                // mode, and 0 otherwise. For example, a 56 px button gives a 112 px margin.
                layoutParams.bottomMargin = when (bottomActions.inActiveCallBottomActionsType == InCallUIHandler.InActiveCallBottomActionsType.ACTION_SHEET) {
                    true -> resources.getDimensionPixelSize(DimenIds.report_sheet_button_height) * 2
                    false -> 0
                }
                // The params are reassigned so the changed margin triggers a new layout.
                it.layoutParams = layoutParams
            }
        }

        /**
         * Update the caller id card while calls are being swapped.
         */
        model.swapping.observe(viewLifecycleOwner) {
            // Only a true value does anything here. It updates the card and replaces the status
            // text with the swap "connecting" string. Normal text returns through later
            // currentCall updates.
            if (it) {
                callerIdView.onUpdate()
                view.findViewById<View>(ViewIds.callerId)
                    .findViewById<TextView>(ViewIds.callStatus)
                    .text = getString(StringIds.cid_in_call_swap_connecting_text)
            }
        }

        // This runs after every observer is attached, so the values the model publishes for this
        // call reach the views. Both calls receive the same, possibly null, identifier.
        model.setCurrentCallById(callIdentifier)
        model.refreshCallList(callIdentifier)

        // getView() is already set during onViewCreated, so the view?.let in setupClickListeners
        // runs its body.
        setupClickListeners()
    }

    private fun requestBluetoothPermission() {
        // The grant result is delivered to permissionLauncher's callback.
        permissionLauncher.launch("android.permission.BLUETOOTH_CONNECT")
    }

    @Suppress("MagicNumber")
    fun setupDialPadButton(button: View, digit: Char, code: String) {
        // The letter line is hidden when code is empty. For example, '1', '*' and '#' show no
        // letters.
        button.findViewById<TextView>(ViewIds.key).text = digit.toString()
        button.findViewById<TextView>(ViewIds.code).setVisible(code.isNotEmpty())
        button.findViewById<TextView>(ViewIds.code).text = code

        // '*' and '#' show an icon in place of the text key, and all other digits show the text
        // key.
        if (digit == '*' || digit == '#') {
            button.findViewById<TextView>(ViewIds.key).setVisible(false)
            button.findViewById<ImageView>(ViewIds.icon).setVisible(true)
            button.findViewById<ImageView>(ViewIds.icon)
                .setImageResource(if (digit == '*') CallerIdDrawables.ic_dial_star else CallerIdDrawables.ic_dial_pound)
        } else {
            button.findViewById<TextView>(ViewIds.key).setVisible(true)
            button.findViewById<ImageView>(ViewIds.icon).setVisible(false)
        }

        // The digit is sent on finger-down, not on click. Lifting the finger or cancelling the
        // touch stops the DTMF tone, so a tone lasts as long as the press.
        button.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    button.isPressed = true
                    model.appendDialedDigit(digit)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    button.isPressed = false
                    model.stopDtmfTone()
                }
            }
            // Returning true consumes every touch event, so the button's own click handling never
            // runs and the pressed state is set by hand above.
            true
        }
    }

    private fun setupClickListeners() {
        view?.let { fragmentView ->
            fragmentView.findViewById<View>(ViewIds.bottomActions)
                .findViewById<Button>(ViewIds.endCall)
                .setOnClickListener {
                    // Both action rows have their own endCall button, and each one disconnects the
                    // call.
                    model.disconnectCall()
                }

            fragmentView.findViewById<View>(ViewIds.bottomActionsWithReportButton)
                .findViewById<Button>(ViewIds.endCall)
                .setOnClickListener {
                    model.disconnectCall()
                }

            fragmentView.findViewById<Button>(ViewIds.mute)
                .setOnClickListener {
                    model.toggleMute()
                }

            fragmentView.findViewById<ImageButton>(ViewIds.dialPadMute)
                .setOnClickListener {
                    model.toggleMute()
                }

            fragmentView.findViewById<Button>(ViewIds.speaker)
                .setOnClickListener {
                    model.updateSpeakerState()
                }

            fragmentView.findViewById<ImageButton>(ViewIds.dialPadSpeaker)
                .setOnClickListener {
                    model.updateSpeakerState()
                }

            fragmentView.findViewById<Button>(ViewIds.showDialPad)
                .setOnClickListener {
                    model.showKeypad()
                }

            fragmentView.findViewById<View>(ViewIds.dialPad)
                .findViewById<Button>(ViewIds.hideDialPad)
                .setOnClickListener {
                    model.hideKeypad()
                }

            fragmentView.findViewById<Button>(ViewIds.swapCalls)
                .setOnClickListener {
                    // The held-calls view is cleared at once rather than waiting for the next
                    // callList update, which the swap guard holds back while swapping is true.
                    model.swapCalls()
                    callsOnHoldView.clear()
                }

            fragmentView.findViewById<Button>(ViewIds.endAndReport)
                .setOnClickListener {
                    // The report button and the report sheet button both end the call and start
                    // reporting with the hosting activity.
                    model.endAndReportCall(requireActivity())
                }

            fragmentView.findViewById<Button>(ViewIds.reportSheetButton)
                .setOnClickListener {
                    model.endAndReportCall(requireActivity())
                }

            val dialPad = fragmentView.findViewById<View>(ViewIds.dialPad)
                .findViewById<FrameLayout>(ViewIds.dialPadKeys)

            // Each entry pairs a key view with its digit and letter line. '0' shows "+", and '1',
            // '*' and '#' show none.
            listOf(
                Triple(dialPad.findViewById<View>(ViewIds.key1), '1', ""),
                Triple(dialPad.findViewById<View>(ViewIds.key2), '2', "abc"),
                Triple(dialPad.findViewById<View>(ViewIds.key3), '3', "def"),
                Triple(dialPad.findViewById<View>(ViewIds.key4), '4', "ghi"),
                Triple(dialPad.findViewById<View>(ViewIds.key5), '5', "jkl"),
                Triple(dialPad.findViewById<View>(ViewIds.key6), '6', "mno"),
                Triple(dialPad.findViewById<View>(ViewIds.key7), '7', "pqrs"),
                Triple(dialPad.findViewById<View>(ViewIds.key8), '8', "tuv"),
                Triple(dialPad.findViewById<View>(ViewIds.key9), '9', "wxyz"),
                Triple(dialPad.findViewById<View>(ViewIds.key0), '0', "+"),
                Triple(dialPad.findViewById<View>(ViewIds.keyStar), '*', ""),
                Triple(dialPad.findViewById<View>(ViewIds.keyPound), '#', "")
            ).forEach {
                setupDialPadButton(it.first, it.second, it.third)
            }
        }
    }

    /**
     * Showing the dial pad fades the caller card and controls out, then fades in the dial-pad
     * speaker, mute and hide buttons. Hiding does the reverse.
     */
    @Suppress("LongMethod")
    private fun setDialPadVisible(show: Boolean) {
        if (show) {
            setBackgroundTint(ContextCompat.getColor(requireContext(), CallerIdColors.dial_pad_background))
            view?.findViewById<View>(ViewIds.callerId)
                ?.animate()
                ?.alpha(0f)
                ?.withEndAction {
                    view?.findViewById<View>(ViewIds.callerId)?.visibility = View.GONE
                }
                ?.start()
            view?.findViewById<LinearLayout>(ViewIds.callControls)
                ?.animate()
                ?.alpha(0f)
                ?.setDuration(100)
                ?.withEndAction {
                    view?.findViewById<LinearLayout>(ViewIds.callControls)?.visibility = View.GONE
                }
                ?.start()

            view?.findViewById<View>(ViewIds.bottomSpace)?.setVisible(false)
            view?.findViewById<ImageButton>(ViewIds.dialPadSpeaker)?.visibility = View.VISIBLE
            view?.findViewById<ImageButton>(ViewIds.dialPadSpeaker)?.alpha = 0f
            view?.findViewById<ImageButton>(ViewIds.dialPadSpeaker)?.animate()?.alpha(1f)?.start()

            view?.findViewById<ImageButton>(ViewIds.dialPadMute)?.visibility = View.VISIBLE
            view?.findViewById<ImageButton>(ViewIds.dialPadMute)?.alpha = 0f
            view?.findViewById<ImageButton>(ViewIds.dialPadMute)?.animate()?.alpha(1f)?.start()

            view?.findViewById<View>(ViewIds.dialPad)?.findViewById<Button>(ViewIds.hideDialPad)?.alpha = 0f
            view?.findViewById<View>(ViewIds.dialPad)?.findViewById<Button>(ViewIds.hideDialPad)?.animate()
                ?.alpha(1f)
                ?.start()

            view?.findViewById<View>(ViewIds.dialPad)?.visibility = View.VISIBLE
            // The pad starts half its height below its place and springs up to 0. For example, an
            // 800 px pad starts at 400. If the pad has not been laid out, its height is 0 and
            // there is no slide.
            view?.findViewById<View>(ViewIds.dialPad)?.translationY = (view?.findViewById<View>(ViewIds.dialPad)?.height ?: 0) / 2f

            // Any running spring is cancelled before the new one starts, so a quick show/hide/show
            // never leaves two springs writing translationY.
            activeAnimation?.cancel()
            activeAnimation = SpringAnimation(view, translationProperty, 0f)
                .apply {
                    // A damping ratio of 1 is critical damping, so the pad settles without
                    // bouncing past its target.
                    spring.setDampingRatio(1f)
                }.also {
                    it.start()
                }
            view?.findViewById<View>(ViewIds.dialPad)?.apply {
                this.alpha = 0f
                this.animate().alpha(1f).start()
            }
        } else {
            // This restores the same tint that onViewCreated sets first.
            setBackgroundTint(ContextCompat.getColor(requireContext(), CallerIdColors.in_call_background))

            view?.findViewById<View>(ViewIds.callerId)?.visibility = View.VISIBLE
            view?.findViewById<View>(ViewIds.callerId)?.alpha = 0f
            view?.findViewById<View>(ViewIds.callerId)?.animate()?.alpha(1f)?.start()

            view?.findViewById<LinearLayout>(ViewIds.callControls)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(ViewIds.callControls)?.alpha = 0f
            view?.findViewById<LinearLayout>(ViewIds.callControls)?.animate()?.alpha(1f)?.start()

            view?.findViewById<View>(ViewIds.bottomSpace)?.setVisible(true)

            view?.findViewById<View>(ViewIds.dialPad)?.findViewById<Button>(ViewIds.hideDialPad)?.animate()?.alpha(0f)
                ?.setDuration(150)
                ?.start()

            view?.findViewById<ImageButton>(ViewIds.dialPadSpeaker)
                ?.animate()
                ?.alpha(0f)
                ?.withEndAction {
                    view?.findViewById<ImageButton>(ViewIds.dialPadSpeaker)?.visibility = View.GONE
                }
                ?.start()

            view?.findViewById<ImageButton>(ViewIds.dialPadMute)
                ?.animate()
                ?.alpha(0f)
                ?.withEndAction {
                    view?.findViewById<ImageButton>(ViewIds.dialPadMute)?.visibility = View.GONE
                }
                ?.start()

            // The pad fades over 150 ms and becomes GONE at the end, while the spring below moves
            // it down at the same time.
            view?.findViewById<View>(ViewIds.dialPad)
                ?.animate()
                ?.alpha(0f)
                ?.setDuration(150)
                ?.withEndAction {
                    view?.findViewById<View>(ViewIds.dialPad)?.visibility = View.GONE
                }
                ?.start()

            activeAnimation?.cancel()
            // The offset is reset to 0 before the hide spring starts, so the slide always begins
            // from the resting position. For example, an 800 px pad springs from 0 to 400.
            view?.findViewById<View>(ViewIds.dialPad)?.translationY = 0f
            activeAnimation = SpringAnimation(view, translationProperty, (view?.findViewById<View>(ViewIds.dialPad)?.height ?: 0) / 2f)
                .apply {
                    spring.setDampingRatio(1f)
                }.also {
                    it.start()
                }
        }
    }

    private fun updateCallsOnHold(callsOnHold: List<CallManager.CallInfo>) {
        callsOnHoldView.updateCalls(callsOnHold)
    }

    private fun setBackgroundTint(color: Int) {
        // The tint is applied to the background LinearLayout, not to the fragment root.
        view?.findViewById<LinearLayout>(ViewIds.background)?.setBackgroundColor(color)
    }

    override fun onInsetsChanged(statusBarHeight: Int, bottomMargin: Int) {
        // An early return skips the update when the fragment is not attached to its activity.
        if (!isAdded) return
        val rootView: View = view?.findViewById<View>(ViewIds.background)!!
        // The status-bar height becomes the top margin and the inset becomes the bottom margin of
        // the background view.
        rootView.setMargins(top = statusBarHeight, bottom = bottomMargin)
        (view?.findViewById<View>(ViewIds.reportActionSheet) as LinearLayout).let {
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = bottomMargin
            it.layoutParams = layoutParams
        }
    }

    // Disabled views are shown slightly dimmed.
    private fun View.setViewEnabled(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.8f
    }
}
