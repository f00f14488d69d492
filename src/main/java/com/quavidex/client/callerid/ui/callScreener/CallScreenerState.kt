package com.quavidex.client.callerid.ui.callScreener

import com.quavidex.client.callerid.ui.incallui.CallInfoProvider

/**
 * Every member has a no-op default, so an implementation overrides only what it supports.
 * Otherwise there are no devices, nothing is selected, and the call never reports hold.
 */
interface CallScreenerState {
    fun getAvailableAudioDevices(): List<AudioDeviceType> {
        return listOf()
    }

    fun getSelectedAudioDevice(): AudioDeviceType? {
        return null
    }

    fun selectAudioDevice(audioDevice: AudioDeviceType) {}

    fun isOnHold(): Boolean {
        return false
    }

    fun setConnectionCallbacks(
        onConnected: () -> Unit,
        onReconnecting: () -> Unit,
        onReconnected: () -> Unit,
        onDisconnected: () -> Unit,
    ) {
    }

    fun setAudioDeviceListener(selectedAudioDeviceType: (AudioDeviceType?) -> Unit) {}

    fun answerCall() {}

    fun endCall() {}

    fun clearCallbacks() {}

    fun handleCallInvite(
        remoteMessageData: Map<String, String?>,
        onCallInvite: (CallInfoProvider?) -> Unit,
        onCancelledCallInvite: () -> Unit,
    ) {
    }
}
