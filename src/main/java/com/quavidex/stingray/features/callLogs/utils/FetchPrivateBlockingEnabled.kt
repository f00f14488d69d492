/*
 * Reports whether private number blocking is on for this device.
 */
package com.quavidex.stingray.features.callLogs.utils

suspend fun CallLogUtils.fetchPrivateBlockingEnabled(): Boolean {
    return deviceUserInfoManager.isPrivateMessageBlocked(context)
}
