/*
 * Reads the allowContactsBeginWith setting from userSharedPreferences and returns it as it is.
 */
package com.quavidex.stingray.features.callLogs.utils

internal fun CallLogUtils.isAllowContactsWhileBlockingBeginsWithNumbers() =
        userSharedPreferences.allowContactsBeginWith
