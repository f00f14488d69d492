package com.quavidex.stingray.util

import android.telephony.TelephonyManager

object CallStateUtil {
    enum class CallDirection { INCOMING, OUTGOING, UNKNOWN }

    /**
     * The direction a state change tells: ringing, or leaving ringing, is an incoming call; going
     * off-hook from idle is an outgoing one; anything else does not tell.
     */
    @JvmStatic
    fun getDirection(state: String?, lastState: String?): CallDirection = when {
        state == TelephonyManager.EXTRA_STATE_RINGING || lastState == TelephonyManager.EXTRA_STATE_RINGING -> CallDirection.INCOMING
        state == TelephonyManager.EXTRA_STATE_OFFHOOK && lastState == TelephonyManager.EXTRA_STATE_IDLE -> CallDirection.OUTGOING
        else -> CallDirection.UNKNOWN
    }
}
