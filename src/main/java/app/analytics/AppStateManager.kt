/*
 * Keeps an app-update state in two preference flags. trackAppVersion sets the updated flag, clears
 * the first-launch flag, saves the version code and reports it to analytics. After that, enable
 * sets first-launch only if updated is set, and reset clears both only once first-launch is set.
 */
package app.analytics

import android.content.Context
import android.content.pm.PackageManager
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.util.CallerIdUtils
import app.logging.Logger2

open class AppStateManager(private val context: Context, private val preferences: ClientPreferences, private val analyticsManager: AnalyticsTracker) {

    val isEnabled: Boolean
        get() = preferences.appHasBeenUpdated

    val isDisabled: Boolean
        get() = preferences.firstAppLaunchSinceUpdate

    open fun reset() {
        // With only the updated flag set, reset leaves both flags as they are.
        if (preferences.firstAppLaunchSinceUpdate == true) {
            preferences.firstAppLaunchSinceUpdate = false
            preferences.appHasBeenUpdated = false
        }
    }

    open fun enable() {
        if (preferences.appHasBeenUpdated) {
            preferences.firstAppLaunchSinceUpdate = true
        }
    }

    open fun trackAppVersion() {
        preferences.appHasBeenUpdated = true
        preferences.firstAppLaunchSinceUpdate = false

        try {
            preferences.savedVersionNumber = context.packageManager
                .getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package keeps the previously saved version, and the analytics property is
            // still sent.
            Logger2.logError(e)
        }

        analyticsManager.setUserProperties(mapOf("app_version_code" to CallerIdUtils.getAppVersion()))
    }
}
