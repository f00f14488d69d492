/*
 * Combines status, contacts, fcmToken and nested UpdateUserSettings; every field defaults to null,
 * so callers may pass any subset.
 */
package app.settings

import com.quavidex.client.callerid.ui.model.UpdateUserSettingsStatus

data class UpdateUserSettingsRequest (
    val status: UpdateUserSettingsStatus? = null,
    val contacts: List<String?>? = null,
    val fcmToken: String? = null,
    val settings: UpdateUserSettings? = null
)
