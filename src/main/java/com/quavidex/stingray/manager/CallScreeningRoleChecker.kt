/*
 * Reports whether the call-screening role can be held and is held, returning false below Android
 * Q, where RoleManager does not exist. It also posts a user-flags change event so listeners can
 * refresh.
 */
package com.quavidex.stingray.manager

import android.app.role.RoleManager
import android.content.Context
import android.os.Build
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.util.RxEventBus

open class CallScreeningRoleChecker(
    private val context: Context,
    sharedPreferences: AppPreferences,
    private val rxEventBus: RxEventBus
) {

    private fun getRoleManager(): RoleManager {
        return context.getSystemService(Context.ROLE_SERVICE) as RoleManager
    }

    fun isCallScreeningRoleHeld(): Boolean {
        // Availability is checked first, so the RoleManager is never fetched on releases that lack
        // it.
        return if (!isCallScreeningRoleAvailable()) {
            false
        } else getRoleManager().isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
    }

    fun isCallScreeningRoleAvailable(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            false
        } else getRoleManager().isRoleAvailable(RoleManager.ROLE_CALL_SCREENING)
    }

    fun sendUserFlagsEvent() {
        rxEventBus.post(AnalyticsUserFlagsManager.FlagsChangedEvent())
    }

}
