/*
 * Translates a client call disposition into the ingestion DTO, which pairs an automatic client
 * disposition with a user disposition. The automatic part depends on the method, either blocked or
 * sent to voicemail. Within that method it takes the first matching reason in the fixed priority
 * REPUTATION, PRIVATE, INTERNATIONAL, UNKNOWN. Any other method gives OK. The user part is derived
 * independently, from the allow-list and deny-list reasons.
 */
package app.callerid2

import com.quavidex.api.data.dto.ingestion.ClientDisposition
import com.quavidex.api.data.dto.ingestion.DispositionDTO
import com.quavidex.api.data.dto.ingestion.UserDisposition
import com.quavidex.client.model.CallDisposition

class DispositionMapper {

    fun toDispositionDTO(callDisposition: CallDisposition): DispositionDTO {
        val reasons = callDisposition.reasons
        val clientDisposition = when (callDisposition.method) {
            CallDisposition.Method.BLOCKED -> {
                // The order sets the priority: a blocked call carrying both PRIVATE and
                // INTERNATIONAL maps to AUTOBLOCK_PRIVATE. A blocked call with none of these
                // reasons maps to OK.
                when {
                    reasons.contains(CallDisposition.Reason.REPUTATION) -> ClientDisposition.AUTOBLOCK_REP
                    reasons.contains(CallDisposition.Reason.PRIVATE) -> ClientDisposition.AUTOBLOCK_PRIVATE
                    reasons.contains(CallDisposition.Reason.INTERNATIONAL) -> ClientDisposition.AUTOBLOCK_INTL
                    reasons.contains(CallDisposition.Reason.UNKNOWN) -> ClientDisposition.AUTOBLOCK_UNKNOWN
                    else -> ClientDisposition.OK
                }
            }
            CallDisposition.Method.SENT_TO_VOICEMAIL -> {
                // Same priority as the blocked branch, mapped onto the voicemail values.
                when {
                    reasons.contains(CallDisposition.Reason.REPUTATION) -> ClientDisposition.AUTOVM_REP
                    reasons.contains(CallDisposition.Reason.PRIVATE) -> ClientDisposition.AUTOVM_PRIVATE
                    reasons.contains(CallDisposition.Reason.INTERNATIONAL) -> ClientDisposition.AUTOVM_INTL
                    reasons.contains(CallDisposition.Reason.UNKNOWN) -> ClientDisposition.AUTOVM_UNKNOWN
                    else -> ClientDisposition.OK
                }
            }
            else -> ClientDisposition.OK
        }
        // This is evaluated separately from the method, so one call can be both AUTOBLOCK_REP and
        // WHITELISTED. The allow list wins when both list reasons are present.
        val userDisposition = when {
            reasons.contains(CallDisposition.Reason.IN_ALLOW_LIST) -> UserDisposition.WHITELISTED
            reasons.contains(CallDisposition.Reason.IN_DENY_LIST) -> UserDisposition.BLACKLISTED
            else -> UserDisposition.NONE
        }

        return DispositionDTO(clientDisposition, userDisposition)
    }
}
