package com.quavidex.client.callerid.ui.callScreener

import android.content.Context
import com.quavidex.client.callerid.ui.Displayable
import com.quavidex.client.callerid.ui.incallui.CallInfoProvider
import com.quavidex.client.callerid.ui.utils.PhoneNumberFormatter
import com.quavidex.client.callerid.ui.utils.getCountryIso
import com.quavidex.client.model.EventDirection
import com.quavidex.stingray.features.utils.toAudioDeviceType
import com.quavidex.stingray.features.utils.findAvailableDevice
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice

/**
 * The screened VoIP call the facade exposes: it takes the screener's call invite from a push,
 * answers, declines or ends it, hands it back to the screener and routes its audio. One call at a
 * time.
 */
class CallScreenerView(private val context: Context) {

    private var callInvite: CallInvite? = null
    private var call: Call? = null
    private val audioSwitch: AudioSwitch by lazy { AudioSwitch(context) }
    private var audioDeviceSelectedListener: ((AudioDeviceType) -> Unit)? = null

    /**
     * False for data that is no VoIP call push. An invite is kept until it is accepted or declined.
     */
    fun handleMessage(
        remoteMessageData: Map<String, String>,
        onCallInvite: (CallInfoProvider) -> Unit,
        onCancelledCallInvite: () -> Unit,
    ): Boolean {
        return Voice.handleMessage(context, remoteMessageData, object : MessageListener {
            override fun onCallInvite(callInvite: CallInvite) {
                this@CallScreenerView.callInvite = callInvite
                onCallInvite(callInvite.toCallInfoProvider())
            }

            override fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite, callException: CallException?) {
                if (callInvite?.callSid == cancelledCallInvite.callSid) {
                    callInvite = null
                }
                onCancelledCallInvite()
            }
        })
    }

    /**
     * Answers the pending invite. The screening runs while the call is connected; when it ends the
     * screener's closing message has been played.
     */
    fun acceptCall(
        onScreeningStarted: () -> Unit,
        onCallConnecting: () -> Unit,
        onScreeningFinished: () -> Unit,
        onCannedMessageFinished: () -> Unit,
    ) {
        val invite = callInvite ?: return
        callInvite = null
        onCallConnecting()
        audioSwitch.start { _, selected -> selected?.let { device -> audioDeviceSelectedListener?.invoke(device.toAudioDeviceType()) } }
        audioSwitch.activate()
        call = invite.accept(context, object : Call.Listener {
            override fun onConnected(call: Call) {
                onScreeningStarted()
            }

            override fun onReconnected(call: Call) {
                onScreeningFinished()
            }

            override fun onConnectFailure(call: Call, callException: CallException) {
                onCannedMessageFinished()
                release()
            }

            override fun onDisconnected(call: Call, callException: CallException?) {
                onCannedMessageFinished()
                release()
            }
        })
    }

    fun declineCall() {
        callInvite?.reject(context)
        callInvite = null
    }

    fun endCall() {
        declineCall()
        call?.disconnect()
    }

    /**
     * The user leaves the call and the screener takes it over.
     */
    fun startScreening() {
        call?.disconnect()
    }

    fun release() {
        call = null
        audioSwitch.stop()
    }

    fun isSpeakerphoneOn(): Boolean = audioSwitch.selectedAudioDevice is AudioDevice.Speakerphone

    fun getAudioDevices(): List<AudioDeviceType> = audioSwitch.availableAudioDevices.map { it.toAudioDeviceType() }

    fun getCurrentAudioDevice(): AudioDeviceType? = audioSwitch.selectedAudioDevice?.toAudioDeviceType()

    fun selectAudioDevice(audioDevice: AudioDeviceType) {
        audioSwitch.selectDevice(findAvailableDevice(audioDevice, audioSwitch))
    }

    fun setAudioDeviceSelectedListener(listener: (AudioDeviceType) -> Unit) {
        audioDeviceSelectedListener = listener
    }

    private fun CallInvite.toCallInfoProvider(): CallInfoProvider {
        val countryIso = getCountryIso(context)
        return CallInfoProvider(
            identifier = callSid,
            phoneNumber = PhoneNumberFormatter.formatPhoneNumberToE164(from.orEmpty(), countryIso, countryIso),
            direction = EventDirection.INCOMING,
            state = android.telecom.Call.STATE_RINGING,
            isPrivate = from.isNullOrEmpty(),
            callerId = null,
            displayOptions = Displayable.DisplayOptions(),
            callReason = customParameters["callReason"],
            isScreenerCall = true,
        )
    }
}
