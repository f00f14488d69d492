/*
 * Checks runtime permissions, including the permission that ending a call needs on the current API
 * level.
 */
package com.quavidex.client.callerid.ui.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * True only when every listed permission is granted. It returns at the first missing one, and an
 * empty array gives true.
 */
internal fun Context.hasPermissions(permissions: Array<String>): Boolean {
    for (permission in permissions) {
        val result = ContextCompat.checkSelfPermission(this, permission)
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

/**
 * Ending a call needs ANSWER_PHONE_CALLS from API 28; below that it goes through ITelephony, which
 * needs CALL_PHONE.
 */
internal fun hasCallBlockingPermission(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        context.hasPermissions(arrayOf(Manifest.permission.ANSWER_PHONE_CALLS))
    } else {
        context.hasPermissions(arrayOf(Manifest.permission.CALL_PHONE))
    }
