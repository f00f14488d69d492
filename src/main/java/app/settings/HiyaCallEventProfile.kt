/*
 * Groups display texts, reputation level, image URL and target phone info; every field is nullable
 * and may be absent.
 */
package app.settings

import com.quavidex.client.callerid.ui.model.HiyaCallEventProfileReputationLevel

data class HiyaCallEventProfile(
    val displayName: String?,
    val displayDetail: String?,
    val displayDescription: String?,
    val reputationLevel: HiyaCallEventProfileReputationLevel?,
    val imageUrl: String?,
    val targetPhoneInfo: TargetPhoneInfo?
)
