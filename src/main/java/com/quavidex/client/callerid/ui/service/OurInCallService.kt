/*
 * Receives the platform's call events as the bound InCallService and forwards them to the injected
 * CallManager. onCreate must inject the three lateinit collaborators before any callback uses
 * them. It also publishes the running service through a companion-held reference, which onDestroy
 * clears after resetting and hiding both overlays.
 */
package com.quavidex.client.callerid.ui.service

import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import app.di2.ServiceComponent
import com.quavidex.client.callerid.ui.manager.CallManager
import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier
import com.quavidex.client.callerid.ui.manager.IncomingCallOverlayView

/**
 * An [InCallService] that listens for calls.
 */
class OurInCallService : InCallService() {

    lateinit var callManager: CallManager

    lateinit var headsUpOverlayManager: IncomingCallNotifier

    lateinit var multiTaskingOverlayManager: IncomingCallOverlayView

    override fun onCallAdded(call: Call?) {
        super.onCallAdded(call)
        // A null call is dropped and never reaches the manager.
        call?.let { callManager.onCall(it) }
    }

    override fun onCallAudioStateChanged(audioState: CallAudioState?) {
        super.onCallAudioStateChanged(audioState)
        callManager.onAudioStateChanged(audioState)
    }

    override fun onCallRemoved(call: Call?) {
        super.onCallRemoved(call)
        // Removal is forwarded only when findCallInfo returns tracked info for this call;
        // otherwise nothing happens.
        callManager.findCallInfo(call)?.let { callManager.onCallRemoved(it) }
    }

    override fun onCreate() {
        super.onCreate()

        // Injection has to come before the listener registration below, because reading an unset
        // lateinit property throws.
        ServiceComponent.create(applicationContext).injectInCallService(this)

        currentInstance = this

        callManager.registerCallStateListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        headsUpOverlayManager.reset()
        multiTaskingOverlayManager.hide()
        currentInstance = null
    }

    companion object {
        /**
         * Set only between onCreate and onDestroy, so getInstance returns null outside that
         * window.
         */
        private var currentInstance: OurInCallService? = null

        /**
         * A static method to get the instance of [OurInCallService]
         *
         * @return The static instance of [OurInCallService] - null if this service is not running
         */
        fun getInstance(): OurInCallService? {
            return currentInstance
        }
    }
}
