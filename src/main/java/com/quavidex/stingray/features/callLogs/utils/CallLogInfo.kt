/*
 * Returns callLogItemInfoProvider's allInfosMap property as it is read, with no extra processing.
 */
package com.quavidex.stingray.features.callLogs.utils

internal fun CallLogUtils.callLogInfo() =
        callLogItemInfoProvider.allInfosMap
