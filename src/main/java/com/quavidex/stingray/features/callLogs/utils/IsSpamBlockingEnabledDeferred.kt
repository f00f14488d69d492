/*
 * Makes the same isSpamCallBlocked call as isSpamBlockingEnabled, with CallLogUtils' context, and
 * returns its result.
 */
package com.quavidex.stingray.features.callLogs.utils

internal fun CallLogUtils.isSpamBlockingEnabledDeferred() =
        deviceUserInfoManager.isSpamCallBlocked(context)
