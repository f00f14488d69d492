/*
 * Maps each client-model termination one-to-one onto the ingestion API termination of the same
 * name. The when has no else branch, so a new client value breaks compilation until it gets a
 * mapping.
 */
package app.callerid2

import com.quavidex.client.model.Termination
import com.quavidex.api.data.dto.ingestion.Termination as ApiTermination

class TerminationMapper {

    fun toApiTermination(eventTermination: Termination): ApiTermination {
        return when (eventTermination) {
            Termination.OK -> ApiTermination.OK
            Termination.UNRECOGNIZED -> ApiTermination.UNRECOGNIZED
            Termination.MISSED -> ApiTermination.MISSED
            Termination.BUSY -> ApiTermination.BUSY
            Termination.BLOCKED -> ApiTermination.BLOCKED
            Termination.DECLINED -> ApiTermination.DECLINED
            Termination.CALL_PARTY_HANGUP -> ApiTermination.CALL_PARTY_HANGUP
            Termination.USER_HANGUP -> ApiTermination.USER_HANGUP
            Termination.AUTO_BLOCKED -> ApiTermination.AUTO_BLOCKED
        }
    }
}
