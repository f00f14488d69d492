package com.quavidex.client.callerid.ui.callScreener

/**
 * Audio output a screened call can be routed to.
 */
enum class AudioDeviceType {
    BluetoothHeadset,
    WiredHeadset,
    Earpiece,
    Speakerphone
}
