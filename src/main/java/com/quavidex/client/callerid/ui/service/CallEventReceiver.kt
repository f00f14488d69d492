/*
 * Turns phone-state and outgoing-call broadcasts into a phone number and a State, then passes them
 * to OnCallStateManager unless the in-call UI is enabled. The broadcast is kept open with goAsync
 * while the manager's work runs on an IO thread. It is closed on the main thread by whichever
 * callback fires, completion or error, through the shared pendingResult field.
 */
package com.quavidex.client.callerid.ui.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.manager.OnCallStateManager
import app.di2.ServiceComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Logger2 as Log
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CallEventReceiver : BroadcastReceiver() {

    /**
     * Holds the goAsync handle from onReceive until one of the two callbacks finishes it.
     */
    private var pendingResult: BroadcastReceiver.PendingResult? = null

    @Inject
    lateinit var onCallStateManager: OnCallStateManager

    override fun onReceive(context: Context, intent: Intent) {
        // One component for the process: the overlay that RINGING shows is held by its
        // OverlayManager, and IDLE, which arrives in another broadcast, must remove that one.
        val component = serviceComponent
            ?: ServiceComponent.create(context.applicationContext).also { serviceComponent = it }
        component.injectCallEventReceiver(this)
        // Returning here happens before goAsync, so the broadcast ends normally and the manager is
        // never called, although injection has already run.
        if (HiyaCallerIdUi.isInCallUiEnabled(context)) {
            return
        }

        // Outgoing calls carry only a number, so they are always reported as OFF_HOOK. Other
        // actions read both values from the extras, and a missing number becomes an empty string.
        val phoneEvent = if (Intent.ACTION_NEW_OUTGOING_CALL == intent.action) {
            Pair(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER) ?: "", State.parseState(TelephonyManager.EXTRA_STATE_OFFHOOK))
        } else {
            Pair(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: "", State.parseState(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))
        }

        val (phoneNumber, state) = phoneEvent

        Log.debugTag(CALL_HANDLING_LOG_TAG, "Received phone event ($phoneNumber, ${state.name}) ")

        // Keeps the broadcast alive until the asynchronous handling completes
        pendingResult = goAsync()

        // A manager that takes longer than 9 seconds ends in a timeout error, so onHandlingFailed
        // still calls finish() and the broadcast is released.
        onCallStateManager.onCallEventReceived(phoneNumber, state).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(9L, TimeUnit.SECONDS)
            .subscribe(::onHandlingFinished, ::onHandlingFailed)
    }

    private fun onHandlingFinished() {
        Log.debugTag(CALL_HANDLING_LOG_TAG, "Finished handling the phone event.")
        pendingResult?.finish()
    }

    private fun onHandlingFailed(throwable: Throwable) {
        Log.errorTagWithThrowable(CALL_HANDLING_LOG_TAG, throwable, "Failed handling the phone event.")
        pendingResult?.finish()
    }

    enum class State {
        RINGING, OFF_HOOK, IDLE, UNKNOWN;

        companion object {
            /**
             * A null or unrecognized string maps to UNKNOWN, for example a broadcast without
             * EXTRA_STATE.
             */
            fun parseState(state: String?): State {
                return when (state) {
                    TelephonyManager.EXTRA_STATE_OFFHOOK -> OFF_HOOK
                    TelephonyManager.EXTRA_STATE_IDLE -> IDLE
                    TelephonyManager.EXTRA_STATE_RINGING -> RINGING
                    else -> UNKNOWN
                }
            }
        }
    }

    companion object {
        private const val CALL_HANDLING_LOG_TAG = "GalreNixLog"
        /**
         * This is static, so it is shared by every receiver instance and is created by the first
         * broadcast.
         */
        private var serviceComponent: ServiceComponent? = null
    }
}
