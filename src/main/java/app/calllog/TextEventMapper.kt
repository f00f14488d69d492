/*
 * Builds the text-message ingestion payload from a call event: a private helper fills an event
 * profile with type, timestamp, empty tokens, optional phone, contact flag and a direction label,
 * and the open method wraps it with a profile tag and a fixed disposition.
 */
package app.calllog

import app.event.CallEventData
import com.quavidex.api.data.dto.ingestion.ClientDisposition
import com.quavidex.api.data.dto.ingestion.DispositionDTO
import com.quavidex.api.data.dto.ingestion.EventProfileEventDTO
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO
import com.quavidex.api.data.dto.ingestion.UserDisposition
import com.quavidex.stingray.data.dto.dtoenum.EventType
import com.quavidex.stingray.util.CallerIdUtil
import com.quavidex.stingray.util.PhoneNumberFormatter2
import device.TimestampConverter
import app.logging.Logger2

open class TextEventMapper {

    private fun buildTextEventDto(callEvent: CallEventData): EventProfileEventDTO =
        EventProfileEventDTO.Builder().apply {
            setType(EventType.TEXT_MESSAGE.type)
            setTimestamp(TimestampConverter.convert(callEvent.timestamp))
            setTokensDTOList(emptyList())

            if (callEvent.phoneWithMeta.phone != null) {
                setPhone(PhoneNumberFormatter2.toPhoneString(callEvent.phoneWithMeta))
            }
            setIsContact(callEvent.isContact)
            setDirection(getDirectionLabel(callEvent))
        }.build()

    /**
     * The profile tag is sent only for non-contacts; the disposition is always OK from the client
     * with no user disposition.
     */
    open fun toTextPhoneNumberEvent(textEvent: CallEventData) =
        PhoneNumberEventDTO(buildTextEventDto(textEvent),
            if (textEvent.isContact) null else textEvent.profileTag,
            DispositionDTO(ClientDisposition.OK, UserDisposition.NONE))

    /**
     * Anything other than incoming or outgoing, null included, is logged as an error and labelled
     * "Incoming".
     */
    fun getDirectionLabel(event: CallEventData) = when (event.direction) {
        CallerIdUtil.CallDirection.INCOMING -> "Incoming"
        CallerIdUtil.CallDirection.OUTGOING -> "Outgoing"
        else -> Logger2.logError(IllegalStateException("Direction can only be incoming or outgoing")).let { "Incoming" }
    }
}
