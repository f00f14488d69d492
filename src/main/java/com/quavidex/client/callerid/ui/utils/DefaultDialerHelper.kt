/*
 * Reports whether this app is the device's default phone app, using the role service on Android 10
 * and later and comparing the telecom service's default dialer package on Android 6 to 9.
 */
package com.quavidex.client.callerid.ui.utils

import android.app.role.RoleManager
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager

object DefaultDialerHelper {

    fun isDefaultDialer(context: Context): Boolean {
        // Below Android 6 the answer is always false, and so is a missing system service on newer
        // versions.
        if (!isMarshmallowOrLater()) return false

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(Context.ROLE_SERVICE) as? RoleManager
            roleManager?.isRoleHeld(RoleManager.ROLE_DIALER) == true
        } else {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
            telecomManager?.defaultDialerPackage == context.packageName
        }
    }

    fun isMarshmallowOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
