/*
 * Translates between the audio-switch library's device classes and the app's AudioDeviceType, in
 * both directions.
 */
package com.quavidex.stingray.features.utils

import com.quavidex.client.callerid.ui.callScreener.AudioDeviceType
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch

/**
 * Returns the first available device whose class matches type; a null type matches no branch, so
 * it yields null, as does a type with no device currently available.
 */
internal fun findAvailableDevice(type: AudioDeviceType?, audioSwitch: AudioSwitch): AudioDevice? {
    return audioSwitch.availableAudioDevices.firstOrNull { device ->
        when (device) {
            is AudioDevice.BluetoothHeadset -> type == AudioDeviceType.BluetoothHeadset
            is AudioDevice.WiredHeadset -> type == AudioDeviceType.WiredHeadset
            is AudioDevice.Earpiece -> type == AudioDeviceType.Earpiece
            is AudioDevice.Speakerphone -> type == AudioDeviceType.Speakerphone
            else -> false
        }
    }
}

/**
 * The when has no else, so each AudioDevice subclass needs its own branch here.
 */
internal fun AudioDevice.toAudioDeviceType(): AudioDeviceType = when (this) {
    is AudioDevice.BluetoothHeadset -> AudioDeviceType.BluetoothHeadset
    is AudioDevice.WiredHeadset -> AudioDeviceType.WiredHeadset
    is AudioDevice.Earpiece -> AudioDeviceType.Earpiece
    is AudioDevice.Speakerphone -> AudioDeviceType.Speakerphone
}
