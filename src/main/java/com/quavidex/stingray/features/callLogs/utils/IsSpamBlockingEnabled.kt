/*
 * Asks deviceUserInfoManager whether spam call blocking is on, passing CallLogUtils' context.
 */
package com.quavidex.stingray.features.callLogs.utils

internal fun CallLogUtils.isSpamBlockingEnabled() =
        deviceUserInfoManager.isSpamCallBlocked(context)
