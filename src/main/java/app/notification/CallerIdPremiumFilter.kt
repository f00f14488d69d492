/*
 * Decides whether a caller id is shown in full or with its identity hidden. PremiumManager judges
 * each caller id from its entity type, reputation level, whether it has a display name, and its
 * source type. A positive verdict yields a copy with entity, reputation and every display field
 * blanked, unless the caller sets bypassMasking.
 */
package app.notification

import android.content.Context
import com.quavidex.client.callerid.ui.model.CallerIdWithSource
import com.quavidex.client.callerid.ui.model.PhoneNumber
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EntityType
import com.quavidex.client.model.ReputationLevel
import com.quavidex.stingray.manager.PremiumManager

open class CallerIdPremiumFilter(
    context: Context,
    private val premiumManager: PremiumManager
) : CallerIdProcessor() {

    fun applyPremiumMasking(number: PhoneNumber?, bypassMasking: Boolean, cid: CallerIdWithSource): CallerId? {
        // A true bypassMasking short-circuits the premium check entirely, and the number argument
        // plays no part in the result.
        return if (!bypassMasking &&
            premiumManager.shouldMaskCallerId(
                cid.callerId
                    .entityType, cid.callerId
                    .reputationLevel,
                cid.callerId
                    .displayName.isNotEmpty(),
                cid.callerId.sourceType
            )
        ) {
            // Strip identity and reputation details from the caller id
            cid.callerId.copy(
                entityType = EntityType.UNKNOWN,
                reputationLevel = ReputationLevel.UNCERTAIN,
                displayName = "",
                displayDetail = "",
                displayDescription = "",
                displayImageUrl = ""
            )

        } else {
            // On the unmasked path the method returns the original instance, not a copy.
            cid.callerId
        }
    }
}
