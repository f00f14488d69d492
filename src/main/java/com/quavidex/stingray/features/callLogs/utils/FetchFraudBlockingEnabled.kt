/*
 * Reports whether fraud and scam call blocking is on.
 */
package com.quavidex.stingray.features.callLogs.utils

suspend fun CallLogUtils.fetchFraudBlockingEnabled(): Boolean {
    return deviceUserInfoManager.isFraudScamCallBlocked(context)
}
