package com.quavidex.client.callerid.ui.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * True only when every permission is granted, and it stops at the first denial. An empty array
 * returns true.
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
