package com.quavidex.stingray.ui.local.settings

import android.content.Context
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.util.analytics.Parameters

/**
 * Logs each change made on the call settings screens as a "settings_change" event (which setting,
 * on or off) and republishes the user flags, which carry the settings.
 */
open class CallSettingsAnalyticsHelper(
    private val analyticsManager: AnalyticsTracker,
    private val deviceUserInfoManager: UserSettingsManager,
    private val analyticsFlagsManager: AnalyticsUserFlagsManager
) {

    private fun track(setting: String, enabled: Boolean) {
        analyticsManager.logEventWithParameters(
            "settings_change",
            Parameters.Builder()
                .setName(setting)
                .setValue(if (enabled) "on" else "off")
                .setSource("call_settings")
                .build()
        )
        analyticsFlagsManager.publishFlags()
    }

    fun trackSpamBlocking(context: Context, enabled: Boolean) = track("fraud_scam_call", enabled)

    fun trackBlockStatusVisible(context: Context, enabled: Boolean) = track("spam_call", enabled)

    fun trackDefaultDialer(context: Context, enabled: Boolean) = track("private_call", enabled)

    fun trackContactsFilter(enabled: Boolean) = track("incoming_caller_id", enabled)

    fun trackCallLogFilter(enabled: Boolean) = track("outgoing_caller_id", enabled)

    fun trackNotifications(enabled: Boolean) = track("saved_contacts_caller_id", enabled)

    fun trackCallerIdChanged(enabled: Boolean) = track("caller_grid", enabled)

    fun trackSavedContactsChanged(enabled: Boolean) = track("saved_contacts_caller_id", enabled)

    fun trackOutgoingCallsChanged(enabled: Boolean) = track("outgoing_caller_id", enabled)

    fun trackCallerIdStyleChanged(fullScreen: Boolean) = track("caller_id_style_fullscreen", fullScreen)

    fun trackContactsPermissionGranted() {
        analyticsManager.logEventWithParameters(
            "give_permission",
            Parameters.Builder().setType("contacts").setSource("call_settings").build()
        )
        analyticsFlagsManager.publishFlags()
    }
}
