/*
 * Connects Twilio Voice calls and AudioSwitch audio routing to the CallScreenerState interface
 * used by the caller ID UI. Incoming push data is passed to Voice.handleMessage. Answering accepts
 * the stored invite and keeps the returned Call, which endCall and the hold toggle then act on.
 * Audio device listing, selection and change reporting all go through one AudioSwitch:
 * setAudioDeviceListener starts it and clearCallbacks stops it.
 */
package com.quavidex.stingray.features.utils

import android.content.Context
import com.quavidex.client.callerid.ui.callScreener.AudioDeviceType
import com.quavidex.client.callerid.ui.callScreener.CallScreenerState
import com.quavidex.client.callerid.ui.incallui.CallInfoProvider
import com.twilio.audioswitch.AudioSwitch
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice
import app.logging.Logger2 as TaggedLogger

class EcsVoipCallHandler(private val context: Context, callInviteMapper: CountryIsoHolder) : CallScreenerState {

    /**
     * Pending invite. While it is null, answerCall and setConnectionCallbacks do nothing.
     */
    private var callInvite: CallInvite? = null
    /**
     * The active call. While it is null, endCall does nothing and isOnHold returns false.
     */
    private var call: Call? = null
    /**
     * Built from the application context rather than the passed context.
     */
    private val audioSwitch: AudioSwitch = AudioSwitch(context.applicationContext)

    override fun selectAudioDevice(audioDevice: AudioDeviceType) {
        audioSwitch.selectDevice(findAvailableDevice(audioDevice, audioSwitch))
    }

    override fun answerCall() {
        // Keeps the Call returned by accept. With no invite, call becomes null.
        call = callInvite?.accept(context, object : Call.Listener {})
    }

    override fun endCall() {
        call?.disconnect()
    }

    override fun getAvailableAudioDevices(): List<AudioDeviceType> {
        val availableAudioDevices = mutableListOf<AudioDeviceType>()
        // Converts each device the switch reports and keeps the switch's order.
        audioSwitch.availableAudioDevices.forEach {
            availableAudioDevices += it.toAudioDeviceType()
        }
        return availableAudioDevices
    }

    override fun setConnectionCallbacks(
        onConnected: () -> Unit,
        onReconnecting: () -> Unit,
        onReconnected: () -> Unit,
        onDisconnected: () -> Unit
    ) {
        // Only onConnectFailure is overridden here. A failed connection is logged and then
        // reported through onDisconnected.
        callInvite?.accept(
            context,
            object : Call.Listener {
                override fun onConnectFailure(
                    call: Call,
                    callException: CallException
                ) {
                    TaggedLogger.errorTag(VoipLogTag.getTag(), "Call failed to connect: ${callException.message}")
                    onDisconnected()
                }
            }
        )
    }

    override fun handleCallInvite(
        remoteMessageData: Map<String, String?>,
        onCallInvite: (CallInfoProvider?) -> Unit,
        onCancelledCallInvite: () -> Unit
    ) {
        // handleMessage returns false when the data is not a Twilio Voice payload. That case is
        // only logged.
        if (!Voice.handleMessage(
                context,
                remoteMessageData,
                object : MessageListener {}
            )
        ) {
            TaggedLogger.errorTag(VoipLogTag.getTag(), "The message was not a valid Twilio Voice SDK payload: $remoteMessageData")
        }
    }

    override fun setAudioDeviceListener(selectedAudioDeviceType: (AudioDeviceType?) -> Unit) {
        // The lambda receives the device list and the selected device. Only the selected device is
        // passed on, and a null selection is skipped.
        audioSwitch.start { _, selected ->
            selected?.toAudioDeviceType().let {
                if (it != null) selectedAudioDeviceType(it)
            }
        }
    }

    override fun getSelectedAudioDevice(): AudioDeviceType? {
        // Returns null when the switch has no selected device.
        return audioSwitch.selectedAudioDevice?.toAudioDeviceType()
    }

    override fun clearCallbacks() {
        // Stops the switch that setAudioDeviceListener started.
        audioSwitch.stop()
    }

    override fun isOnHold(): Boolean {
        // Toggles the state and returns the new one.
        return call?.let {
            // For example, a call that is not on hold is put on hold, and true is read back on the
            // next line.
            it.hold(!it.isOnHold)
            it.isOnHold
        } ?: false
    }
}
