package com.quavidex.client.callerid.ui.incallui

import android.os.Parcelable
import com.quavidex.client.callerid.ui.Displayable
import com.quavidex.client.callerid.ui.manager.CallManager
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.EventDirection
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What the call screens and notifications show of one call, taken from a [CallManager.CallInfo]
 * or, for a screened VoIP call, from the screener. It goes into intents; the call it was taken
 * from does not travel with it.
 */
@Parcelize
class CallInfoProvider(
    val identifier: String,
    val phoneNumber: PhoneNumber,
    val direction: EventDirection,
    val state: Int,
    val isPrivate: Boolean,
    val callerId: CallerIdWithSource?,
    val displayOptions: Displayable.DisplayOptions,
    val callReason: String? = null,
    val isScreenerCall: Boolean = false,
    private var connectedTimestamp: Long = 0L,
    private var disconnectedTimestamp: Long = 0L,
    private var notifiedCallerIdShown: Boolean = false
) : Parcelable {

    @IgnoredOnParcel
    private var callInfo: CallManager.CallInfo? = null

    constructor(callInfo: CallManager.CallInfo) : this(
        callInfo.id,
        callInfo.phoneNumber,
        callInfo.direction,
        callInfo.state,
        callInfo.isPrivate,
        callInfo.callerIdWithSource,
        callInfo.displayOptions,
        connectedTimestamp = callInfo.answeredTimestamp,
        disconnectedTimestamp = callInfo.endedTimestamp,
        notifiedCallerIdShown = callInfo.didNotifyCallerIdShown
    ) {
        this.callInfo = callInfo
    }

    /**
     * True while the lookup for a call that shows caller ID has not answered yet.
     */
    val isLoadingCallerId: Boolean
        get() = callInfo?.let { !isPrivate && it.callDisposition == null && it.callerIdWithSource == null } ?: false

    var isDidNotifyCallerIdShown: Boolean
        get() = notifiedCallerIdShown
        set(value) {
            notifiedCallerIdShown = value
            callInfo?.didNotifyCallerIdShown = value
        }

    fun getConnectedTimestamp(): Long = connectedTimestamp

    fun setConnectedTimestamp(timestamp: Long) {
        connectedTimestamp = timestamp
    }

    fun getDisconnectedTimestamp(): Long = disconnectedTimestamp

    fun setDisconnectedTimestamp(timestamp: Long) {
        disconnectedTimestamp = timestamp
    }
}
