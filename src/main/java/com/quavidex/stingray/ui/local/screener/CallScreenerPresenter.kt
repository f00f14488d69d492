package com.quavidex.stingray.ui.local.screener

import app.recyclerview.BaseView
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.Permissions

/**
 * Reads and stores the call screener switch. Turning screening on needs the SMS permissions:
 * without them the view asks for them and nothing is stored yet.
 */
class CallScreenerPresenter(
    private val userSettingsManager: UserSettingsManager,
    private val permissionHelper: PermissionHelper
) : BaseView<CallScreenerView>() {

    fun isScreenerEnabled(): Boolean = userSettingsManager.isDialerEnabled()

    fun setScreenerEnabled(enabled: Boolean) {
        if (enabled && !permissionHelper.hasAllPermissions(Permissions.SMS)) {
            view.promptForSmsPermission()
        } else {
            userSettingsManager.setScreenerEnabled(enabled)
        }
    }
}
