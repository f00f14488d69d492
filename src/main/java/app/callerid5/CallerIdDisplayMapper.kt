/*
 * Picks the display category for a caller by looking at the profile icon first. The other three
 * inputs only matter for two icons: direction and reputation are read only for PREMIUM, and
 * entityType only for NONE. Every other icon maps to a fixed category.
 */
package app.callerid5

import com.quavidex.client.callerid.ui.model.CallerIdDisplayType
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.EventDirection
import com.quavidex.client.model.ProfileIconType
import com.quavidex.client.model.ReputationLevel

/**
 * Maps a caller's profile icon, entity type, call direction and reputation level
 * to the [CallerIdDisplayType] shown in the UI.
 */
class CallerIdDisplayMapper {

    fun mapDisplayType(
        profileIconType: ProfileIconType,
        entityType: EntityType,
        direction: EventDirection,
        reputationLevel: ReputationLevel
    ): CallerIdDisplayType = when (profileIconType) {
        ProfileIconType.BUSINESS -> CallerIdDisplayType.IDENTIFIED
        ProfileIconType.PERSON -> CallerIdDisplayType.IDENTIFIED
        ProfileIconType.STOP -> CallerIdDisplayType.FRAUD
        ProfileIconType.WARN -> CallerIdDisplayType.SPAM
        // The order of checks matters. An outgoing call to a premium profile shows PREMIUM even
        // when its reputation is SPAM or FRAUD. For an incoming call, SPAM gives SPAM, FRAUD gives
        // FRAUD, and any other level gives IDENTIFIED.
        ProfileIconType.PREMIUM -> when {
            direction == EventDirection.OUTGOING -> CallerIdDisplayType.PREMIUM
            reputationLevel == ReputationLevel.SPAM -> CallerIdDisplayType.SPAM
            reputationLevel == ReputationLevel.FRAUD -> CallerIdDisplayType.FRAUD
            else -> CallerIdDisplayType.IDENTIFIED
        }
        // With no icon, only PERSON or BUSINESS entities count as identified. UNKNOWN and every
        // other entity type fall through to NOT_IDENTIFIED.
        ProfileIconType.NONE -> when (entityType) {
            EntityType.PERSON, EntityType.BUSINESS -> CallerIdDisplayType.IDENTIFIED
            else -> CallerIdDisplayType.NOT_IDENTIFIED
        }
    }
}
