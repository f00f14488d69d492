/*
 * Decides whether a looked-up call is denied. The user's spam and fraud blocking preferences
 * override whatever the shared disposition provider returns, and a call neither one blocks falls
 * back to an unblocked default.
 */
package com.quavidex.client.callerid.ui.utils

import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallDisposition
import com.quavidex.client.model.ReputationLevel

/**
 * Returns a blocked REPUTATION disposition only for FRAUD with fraud blocking on, or SPAM with
 * spam blocking on; every other combination gives null.
 */
internal fun reputationCallDisposition(
    overlayBehaviorConfig: CallerIdPreferences,
    reputationLevel: ReputationLevel
): CallDisposition? {
    return if ((overlayBehaviorConfig.shouldBlockFraud() &&
            reputationLevel == ReputationLevel.FRAUD) ||
        (overlayBehaviorConfig.shouldBlockSpam() &&
            reputationLevel == ReputationLevel.SPAM)
    ) {
        CallDisposition(
            deny = true,
            reason = CallDisposition.Reason.REPUTATION,
            method = CallDisposition.Method.BLOCKED
        )
    } else {
        null
    }
}

internal fun resolveCallDisposition(
    overlayBehaviorConfig: CallerIdPreferences,
    phoneNumber: PhoneNumber,
    callerId: CallerIdWithSource
): CallDisposition? {
    // The provider is asked on every call, even when reputation ends up deciding.
    val callDisposition = HiyaCallerIdUi.dispositionProvider.resolveDisposition(
        phoneNumber,
        callerId
    )
    val reputationCallDisposition =
        reputationCallDisposition(overlayBehaviorConfig, callerId.callerId.reputationLevel)

    // Reputation takes precedence: a SPAM caller with spam blocking on is blocked even if the
    // provider returned a non-denying disposition.
    return reputationCallDisposition ?: callDisposition
}

/**
 * The disposition for a looked-up call; a call nothing blocks gets the default (not blocked).
 */
internal fun CallerIdPreferences.callDispositionFor(
    phoneNumber: PhoneNumber,
    callerId: CallerIdWithSource
): CallDisposition = resolveCallDisposition(this, phoneNumber, callerId) ?: CallDisposition()
