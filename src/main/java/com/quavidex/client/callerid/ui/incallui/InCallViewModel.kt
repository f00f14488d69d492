/*
 * Backs the in-call screen. It keeps the call, caller-ID, audio and keypad state in LiveData
 * fields for the UI to observe, and it turns user actions into CallManager calls plus reports to
 * HiyaCallerIdUi.inCallUiHandler. The lateinit collaborators must be set, which registerListener
 * hands to InCallComponent, before any method that touches them runs. subscribeToCall ties the
 * LiveData to four CallManager subjects, works on the io scheduler and delivers on the main
 * thread, and keeps only events for the chosen call id. Post-call actions first offer the action
 * to the handler: a true result finishes the activity, and false falls back to local handling.
 */
package com.quavidex.client.callerid.ui.incallui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.app.Activity
import android.content.Context
import android.telecom.Call
import android.telecom.CallAudioState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.manager.CallManager
import com.quavidex.client.callerid.ui.manager.CallerIdResolver
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import app.di2.InCallComponent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.logging.Logger2

class InCallViewModel : ViewModel() {

    /**
     * Holds what the bottom bar shows. updateBottomActions always writes it, choosing between a
     * DISABLED set while the keypad is open and the cached callerIdUiState.
     */
    val bottomActions = MutableLiveData(InCallUIHandler.InActiveCallOptions())
    val audioDevices = MutableLiveData<List<CallManager.AudioDevice>>()
    val currentCall = MutableLiveData<CallManager.CallInfo?>()
    val callerId = MutableLiveData<CallerIdWithSource?>()
    val callList = MutableLiveData<List<CallManager.CallInfo>?>()
    val dialedDigits = MutableLiveData("")
    val muted = MutableLiveData<Boolean>()
    val postCallAction = MutableLiveData<InCallUIHandler.PostCallAction?>(null)
    val callActionState = MutableLiveData<InCallUIHandler.PostCallCallOptions?>()
    val conferenceAvailable = MutableLiveData(false)
    val callerIdDisplayState = MutableLiveData<InCallUIHandler.RingingCallOptions?>(
        InCallUIHandler.RingingCallOptions()
    )
    /**
     * Set to true when updateSpeakerState cannot toggle routes directly and the user must pick a
     * device. dismissSpeakerPrompt resets it.
     */
    val speakerOn = MutableLiveData(false)
    val keypadVisible = MutableLiveData(false)
    val swapping = MutableLiveData(false)

    /**
     * Holds the handler's options for the current call, kept apart from bottomActions so that
     * hiding the keypad can bring them back.
     */
    private var callerIdUiState = InCallUIHandler.InActiveCallOptions()

    lateinit var callManager: CallManager
    lateinit var hiyaCallerId: HiyaCallerId
    lateinit var callStateManager: CallerIdResolver
    lateinit var outgoingNumberSource: dagger.Lazy<String>
    lateinit var incomingNumberSource: dagger.Lazy<String>
    /**
     * Shared by the call-subject subscriptions and the deny-list update in blockNumber, so
     * subscribeToCall's clear() also cancels a pending block request.
     */
    private val disposables = CompositeDisposable()

    /**
     * The target call comes from currentCall with anyCall as the fallback, but reportCall and the
     * END_AND_REPORT notice read only currentCall. With no current call the call is still hung up,
     * yet nothing is reported.
     */
    fun endAndReportCall(activity: Activity) {
        val call = currentCall.value ?: callManager.anyCall
        call?.denyListResult = false
        disconnectCall()
        reportCall(activity, InCallUIHandler.ReportSource.END_AND_REPORT)
        currentCall.value?.let {
            HiyaCallerIdUi.inCallUiHandler.onInActiveCallAction(
                InCallUIHandler.InActiveCallAction.END_AND_REPORT,
                it.phoneNumber,
                it.isPrivate,
                it.direction,
                it.callerIdWithSource
            )
        }
    }

    /**
     * Closing the keypad re-enables the bottom bar. updateBottomActions puts the cached
     * callerIdUiState back in place of the DISABLED set.
     */
    fun hideKeypad() {
        keypadVisible.value = false
        updateBottomActions()
        currentCall.value?.let {
            HiyaCallerIdUi.inCallUiHandler.onInActiveCallAction(
                InCallUIHandler.InActiveCallAction.HIDE_KEYPAD,
                it.phoneNumber,
                it.isPrivate,
                it.direction,
                it.callerIdWithSource
            )
        }
    }

    /**
     * A null id falls back to whichever call CallManager returns as anyCall. The chosen call,
     * possibly null, then refreshes every derived field.
     */
    fun setCurrentCallById(callId: String?) {
        val call = if (callId != null) callManager.getCallById(callId) else callManager.anyCall
        currentCall.value = call
        updateCallRelatedValues(call)
    }

    /**
     * Resubscribing clears all existing subscriptions first, which includes any blockNumber
     * request still in flight.
     */
    fun refreshCallList(callId: String?) {
        callList.value = callManager.callsList
        subscribeToCall(callId)
    }

    /**
     * Unlike setCurrentCallById, this looks in the disconnected calls first. The post-call screen
     * can then still show a call that has already ended.
     */
    fun selectCallForNumber(callId: String?) {
        val call = if (callId != null) {
            callManager.getDisconnectedCall(callId) ?: callManager.getCallById(callId)
        } else {
            callManager.anyCall
        }
        currentCall.value = call

        // Setup the view with the specified number
        updateCallRelatedValues(call)
    }

    /**
     * If the handler accepts MESSAGE the activity closes. Otherwise postCallAction tells the
     * screen to run the action itself.
     */
    fun sendMessage(activity: Activity) {
        currentCall.value?.apply {
            if (!HiyaCallerIdUi.inCallUiHandler.performPostCallAction(
                    activity,
                    InCallUIHandler.PostCallAction.MESSAGE,
                    phoneNumber,
                    isPrivate,
                    direction,
                    callerIdWithSource,
                    duration
                )
            ) {
                postCallAction.value = InCallUIHandler.PostCallAction.MESSAGE
            } else {
                activity.finish()
            }
        }
    }

    /**
     * Reads the manager's mute state, inverts it and writes it back, then reports from the new
     * value. Example: isMuted false makes muted true, pushes true to the manager and sends MUTE.
     */
    fun toggleMute() {
        muted.value = callManager.isMuted.not()
        callManager.isMuted = muted.value ?: false
        currentCall.value?.let {
            HiyaCallerIdUi.inCallUiHandler.onInActiveCallAction(
                if (muted.value == true) {
                    InCallUIHandler.InActiveCallAction.MUTE
                } else {
                    InCallUIHandler.InActiveCallAction.UNMUTE
                },
                it.phoneNumber,
                it.isPrivate,
                it.direction,
                it.callerIdWithSource
            )
        }
    }

    fun selectAudioDevice(audioDevice: CallManager.AudioDevice) {
        callManager.selectAudioDevice(audioDevice)
        currentCall.value?.let {
            HiyaCallerIdUi.inCallUiHandler.onInActiveCallAction(
                InCallUIHandler.InActiveCallAction.SELECT_AUDIO,
                it.phoneNumber,
                it.isPrivate,
                it.direction,
                it.callerIdWithSource
            )
        }
    }

    fun dismissSpeakerPrompt() {
        speakerOn.value = false
    }

    /**
     * Gives this ViewModel to the injection component. Until that happens, touching a lateinit
     * field throws UninitializedPropertyAccessException.
     */
    fun registerListener(context: Context) {
        InCallComponent.create(context).injectExpandedCallerIdView(this)
    }

    /**
     * dispose(), unlike clear(), leaves the composite unusable. Anything added later, whether from
     * subscribeToCall or blockNumber, is disposed at once, so call this only when the screen is
     * finished.
     */
    fun disposeSubscriptions() {
        disposables.dispose()
    }

    fun subscribeToCall(callId: String?) {
        // Drops the subscriptions from an earlier call id, so that events are filtered by the
        // newest id only.
        disposables.clear()

        callManager.callsSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::publishCallList, this::onCallListError).also {
                disposables.add(it)
            }

        // Destroyed-call events replace currentCall only for the subscribed id. They do not
        // refresh the caller ID or the actions.
        callManager.destroyedCallSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { publishMatchingCall(callId, it) },
                this::onCurrentCallError
            )
            .also {
                disposables.add(it)
            }

        // Displayed-call events for the subscribed id go through onCallerId, which updates the
        // current call, the bottom actions and the caller-ID display.
        callManager.displayedCallSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onCallerIdMatched(callId, it) },
                this::onCallerIdError
            )
            .also {
                disposables.add(it)
            }

        // The emitted audio state is not read. onAudioStateChanged asks CallManager for the device
        // list again.
        callManager.audioStateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onAudioStateChanged(it)
                },
                this::onAudioStateError
            ).also {
                disposables.add(it)
            }
    }

    fun redialCall(activity: Activity) {
        currentCall.value?.apply {
            if (!HiyaCallerIdUi.inCallUiHandler.performPostCallAction(
                    activity,
                    InCallUIHandler.PostCallAction.REDIAL,
                    phoneNumber,
                    isPrivate,
                    direction,
                    callerIdWithSource,
                    duration
                )
            ) {
                postCallAction.value = InCallUIHandler.PostCallAction.REDIAL
            } else {
                activity.finish()
            }
        }
    }

    /**
     * A refused REPORT opens the report UI only when the host is an InCallActivity. Any other
     * activity gets no fallback.
     */
    fun reportCall(activity: Activity, source: InCallUIHandler.ReportSource) {
        currentCall.value?.apply {
            if (!HiyaCallerIdUi.inCallUiHandler.performPostCallAction(
                    activity,
                    InCallUIHandler.PostCallAction.REPORT,
                    phoneNumber,
                    isPrivate,
                    direction,
                    callerIdWithSource,
                    duration
                )
            ) {
                (activity as? InCallActivity)?.showReport(this, source)
            } else {
                activity.finish()
            }
        }
    }

    /**
     * When Bluetooth permission is missing, this sets conferenceAvailable and leaves the route
     * unchanged. With exactly two devices, both earpiece or speaker, it toggles between them
     * directly. Any other list shows the device prompt.
     */
    fun updateSpeakerState() {
        if (callManager.isBluetoothPermissionMissing) {
            conferenceAvailable.value = true
            return
        }

        // Get current audio state
        val audioDevices = callManager.getAudioDevices()
        // Null when no device reports itself as active. The toggle below then treats that as not
        // on earpiece and switches to earpiece.
        val activeDevice = audioDevices.firstOrNull { it.active }

        // With only the earpiece and the speaker available, toggle between them directly
        if (audioDevices.size == 2) {
            // This guards lists such as earpiece plus Bluetooth headset. There the filter keeps
            // one entry, so the code falls through to the prompt.
            val earpieceAndSpeaker = audioDevices.filter {
                it.route == CallAudioState.ROUTE_EARPIECE || it.route == CallAudioState.ROUTE_SPEAKER
            }
            if (earpieceAndSpeaker.size == 2) {
                // Example: with earpiece active and speaker idle, this check fails and the speaker
                // branch below runs, sending SPEAKER_ON. With speaker active, the earpiece is
                // selected and SPEAKER_OFF is sent.
                if (activeDevice?.route != CallAudioState.ROUTE_EARPIECE) {
                    // Switch to earpiece
                    val earpieceDevice = audioDevices.firstOrNull { it.route == CallAudioState.ROUTE_EARPIECE }
                    if (earpieceDevice != null) {
                        callManager.selectAudioDevice(earpieceDevice)
                    }
                    currentCall.value?.apply {
                        HiyaCallerIdUi.inCallUiHandler.onInActiveCallAction(
                            InCallUIHandler.InActiveCallAction.SPEAKER_OFF,
                            phoneNumber,
                            isPrivate,
                            direction,
                            callerIdWithSource
                        )
                    }
                    return
                }

                // Switch to speaker
                val speakerDevice = audioDevices.firstOrNull { it.route == CallAudioState.ROUTE_SPEAKER }
                if (speakerDevice != null) {
                    callManager.selectAudioDevice(speakerDevice)
                }
                currentCall.value?.apply {
                    HiyaCallerIdUi.inCallUiHandler.onInActiveCallAction(
                        InCallUIHandler.InActiveCallAction.SPEAKER_ON,
                        phoneNumber,
                        isPrivate,
                        direction,
                        callerIdWithSource
                    )
                }
                return
            }
        }

        // Otherwise let the user choose the audio device
        speakerOn.value = true
    }

    fun answerCall() {
        val call = currentCall.value ?: callManager.anyCall
        call?.let {
            callManager.answerCall(it)
        }
    }

    /**
     * Sends a DISLIKE survey result for the current call, including its duration. Nothing happens
     * when there is no current call.
     */
    fun dislikeCallerId() {
        currentCall.value?.let {
            HiyaCallerIdUi.inCallUiHandler.onPostCallSurveyAction(
                it.phoneNumber,
                it.isPrivate,
                it.direction,
                it.callerIdWithSource,
                it.duration,
                InCallUIHandler.PostCallSurveyAction.DISLIKE
            )
        }
    }

    fun rejectCall() {
        val call = currentCall.value ?: callManager.anyCall
        call?.let {
            callManager.rejectCall(it)
        }
    }

    fun likeCallerId() {
        currentCall.value?.let {
            HiyaCallerIdUi.inCallUiHandler.onPostCallSurveyAction(
                it.phoneNumber,
                it.isPrivate,
                it.direction,
                it.callerIdWithSource,
                it.duration,
                InCallUIHandler.PostCallSurveyAction.LIKE
            )
        }
    }

    fun addContact(activity: Activity) {
        currentCall.value?.apply {
            if (!HiyaCallerIdUi.inCallUiHandler.performPostCallAction(
                    activity,
                    InCallUIHandler.PostCallAction.ADD_CONTACT,
                    phoneNumber,
                    isPrivate,
                    direction,
                    callerIdWithSource,
                    duration
                )
            ) {
                postCallAction.value = InCallUIHandler.PostCallAction.ADD_CONTACT
            } else {
                activity.finish()
            }
        }
    }

    /**
     * Swapping resumes the first call in HOLDING state. With no held call in callList the method
     * returns before setting swapping or notifying the handler.
     */
    fun swapCalls() {
        val activeCall = callList.value
            ?.firstOrNull { it.state == Call.STATE_HOLDING } ?: return

        // Stays true until updateCallRelatedValues runs again for a call and resets it.
        swapping.value = true
        currentCall.value?.let {
            HiyaCallerIdUi.inCallUiHandler.onInActiveCallAction(
                InCallUIHandler.InActiveCallAction.SWAP_CALLS,
                it.phoneNumber,
                it.isPrivate,
                it.direction,
                it.callerIdWithSource
            )
        }
        callManager.unholdCall(activeCall)
    }

    /**
     * If the handler refuses BLOCK, the number is sent to updateDenyList off the main thread. The
     * activity finishes once that completes or fails, and a failure is logged first.
     */
    fun blockNumber(activity: Activity) {
        currentCall.value?.apply {
            if (!HiyaCallerIdUi.inCallUiHandler.performPostCallAction(
                    activity,
                    InCallUIHandler.PostCallAction.BLOCK,
                    phoneNumber,
                    isPrivate,
                    direction,
                    callerIdWithSource,
                    duration
                )
            ) {
                val disposable = hiyaCallerId
                    .updateDenyList(phoneNumber.rawNumber, phoneNumber.countryCallingCode, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ finishActivity(activity) }, { finishActivityOnError(activity, it) })
                disposables.add(disposable)
            } else {
                activity.finish()
            }
        }
    }

    /**
     * The tone plays on the current call, or on anyCall if there is none, while the digit is
     * always appended. The field starts as "", so "12" plus '3' gives "123".
     */
    fun appendDialedDigit(digit: Char) {
        val call = currentCall.value ?: callManager.anyCall
        call?.let { callManager.playDtmfTone(it, digit) }
        dialedDigits.value += digit
    }

    /**
     * Ends the tone started by appendDialedDigit, resolving the call the same way.
     */
    fun stopDtmfTone() {
        val call = currentCall.value ?: callManager.anyCall
        call?.let { callManager.stopDtmfTone(it) }
    }

    /**
     * The flag is ignored, and every route change runs the same speaker logic.
     */
    fun onAudioRouteChanged(enabled: Boolean) {
        updateSpeakerState()
    }

    fun holdCall() {
        val call = currentCall.value ?: callManager.anyCall
        call?.let { callManager.holdCall(it) }
    }

    fun showKeypad() {
        keypadVisible.value = true
        updateBottomActions()
        currentCall.value?.let {
            HiyaCallerIdUi.inCallUiHandler.onInActiveCallAction(
                InCallUIHandler.InActiveCallAction.SHOW_KEYPAD,
                it.phoneNumber,
                it.isPrivate,
                it.direction,
                it.callerIdWithSource
            )
        }
    }

    fun disconnectCall() {
        val call = currentCall.value ?: callManager.anyCall
        call?.let { callManager.disconnectCall(it) }
    }

    private fun finishActivity(activity: Activity) {
        activity.finish()
    }

    /**
     * A null call resets the cached options to defaults. Either way the bottom bar is refreshed at
     * once, and it stays DISABLED while the keypad is open.
     */
    private fun updateCallerIdState(callInfo: CallManager.CallInfo?) {
        callerIdUiState = if (callInfo != null) {
            HiyaCallerIdUi.inCallUiHandler.getInActiveCallOptions(
                callInfo.phoneNumber,
                callInfo.isPrivate,
                callInfo.direction,
                callInfo.callerIdWithSource
            )
        } else {
            InCallUIHandler.InActiveCallOptions()
        }
        updateBottomActions()
    }

    /**
     * Sets currentCall before updateCallerId, because updateCallerId reads currentCall.value!!.
     * Unlike updateCallRelatedValues, this also passes a null caller ID, which clears the callerId
     * LiveData.
     */
    private fun onCallerId(callInfo: CallManager.CallInfo) {
        Logger2.debug("GalreNixLog", "InCallViewModel onCallerId: $callInfo")
        currentCall.value = callInfo
        updateCallerIdState(callInfo)
        callInfo.callerIdWithSource?.let { updateCallerId(callInfo, it) }
            ?: run { updateCallerId(callInfo, null) }
    }

    private fun publishCallList(calls: List<CallManager.CallInfo>) {
        callList.value = calls
    }

    private fun onCallListError(t: Throwable) {
        Logger2.e(this, t)
    }

    private fun onAudioStateError(t: Throwable) {
        Logger2.e(this, t)
    }

    /**
     * Events for other calls are dropped. The subscription's callId stays fixed until
     * subscribeToCall runs again.
     */
    private fun publishMatchingCall(callId: String?, callInfo: CallManager.CallInfo) {
        if (callInfo.id == callId) {
            currentCall.value = callInfo
        }
    }

    private fun onCurrentCallError(t: Throwable) {
        Logger2.e(this, t)
    }

    private fun onCallerIdMatched(callId: String?, callInfo: CallManager.CallInfo) {
        if (callInfo.id == callId) {
            onCallerId(callInfo)
        }
    }

    private fun onCallerIdError(t: Throwable) {
        Logger2.e(this, t)
    }

    private fun onAudioStateChanged(callAudioState: CallAudioState) {
        audioDevices.value = callManager.getAudioDevices()
    }

    private fun updateBottomActions() {
        bottomActions.value = if (keypadVisible.value == true) {
            InCallUIHandler.InActiveCallOptions(
                inActiveCallBottomActionsType = InCallUIHandler.InActiveCallBottomActionsType.DISABLED
            )
        } else {
            callerIdUiState
        }
    }

    private fun finishActivityOnError(activity: Activity, throwable: Throwable) {
        Logger2.e(this, throwable)
        activity.finish()
    }

    /**
     * Called whenever the selected call changes. It re-reads mute, devices and the call list,
     * resets swapping, and rebuilds the post-call actions, ringing options and caller ID from the
     * handler.
     */
    private fun updateCallRelatedValues(callInfo: CallManager.CallInfo?) {
        Logger2.debug("GalreNixLog", "InCallViewModel updateCallRelatedValues: $callInfo")
        muted.value = callManager.isMuted
        audioDevices.value = callManager.getAudioDevices()
        callList.value = callManager.callsList
        swapping.value = false
        var phoneNumberCallOptions =
            callInfo?.let {
                HiyaCallerIdUi.inCallUiHandler.getPostCallOptions(
                    it.phoneNumber,
                    it.isPrivate,
                    it.direction,
                    it.callerIdWithSource,
                    it.duration
                )
            } ?: InCallUIHandler.PostCallCallOptions()

        // The list is copied so that it can be cut down here without changing
        // phoneNumberCallOptions.
        var actions = phoneNumberCallOptions.actions.toList()
        callInfo?.apply {
            // Private calls and calls with an empty raw number get no post-call actions, since
            // there is nothing to message, redial or add.
            if (isPrivate || phoneNumber.rawNumber.isEmpty()) {
                actions = emptyList()
            }

            // Redial is not offered while other calls are present
            if (callManager.callsList.count { it.id != id } != 0) {
                actions = actions.filter { it != InCallUIHandler.PostCallAction.REDIAL }
            }
        } ?: run { actions = emptyList() }

        updateCallDisplayState(callInfo)
        updateCallerIdState(callInfo)

        // Keeps every other option from the handler and replaces only the filtered actions.
        callActionState.value = phoneNumberCallOptions.copy(actions = actions)
        // The caller ID is pushed only when present, so an existing callerId value is not cleared
        // here.
        callInfo?.let { info ->
            info.callerIdWithSource?.let {
                updateCallerId(info, it)
            }
        }
    }

    /**
     * Shows the caller-ID notification at most once per call. After the first display, isSilenced
     * is set to true, so later events for that call only update the callerId LiveData.
     */
    private fun updateCallerId(
        callInfo: CallManager.CallInfo,
        cid: CallerIdWithSource?
    ) {
        Logger2.debug("GalreNixLog", "InCallViewModel updateCallerId: $cid")

        // The notification needs an unsilenced call and a known caller ID. A null cid skips both
        // display calls but still clears callerId.
        val displayNotification = callInfo.isSilenced.not() && cid != null

        if (displayNotification) {
            // The direction is read from currentCall.value!!. Both callers set currentCall to this
            // same call before getting here.
            HiyaCallerIdUi.displayable.displayCallerId(
                callInfo.phoneNumber,
                cid!!,
                currentCall.value!!.direction,
                callInfo.displayOptions
            )
        }
        callerId.value = cid
        if (displayNotification) {
            HiyaCallerIdUi.displayable.updateDisplay(cid!!, callInfo.displayOptions)
            callInfo.isSilenced = true
        }
    }

    /**
     * With no call, the ringing options fall back to defaults. Otherwise the handler also learns
     * whether several calls are present.
     */
    private fun updateCallDisplayState(callInfo: CallManager.CallInfo?) {
        callerIdDisplayState.value = callInfo?.let {
            HiyaCallerIdUi.inCallUiHandler.getRingingCallOptions(
                it.phoneNumber,
                it.isPrivate,
                callManager.hasMultipleCalls
            )
        }
            ?: InCallUIHandler.RingingCallOptions()
    }
}
