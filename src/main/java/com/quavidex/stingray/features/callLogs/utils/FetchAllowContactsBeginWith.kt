/*
 * Reads the allow-contacts-begin-with flag from user preferences.
 */
package com.quavidex.stingray.features.callLogs.utils

suspend fun CallLogUtils.fetchAllowContactsBeginWith(): Boolean {
    return userSharedPreferences.allowContactsBeginWith
}
