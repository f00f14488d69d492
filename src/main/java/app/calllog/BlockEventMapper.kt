/*
 * Turns a call event into a block-type phone number event: the private helper fills an event
 * profile and the open method wraps it, leaving the other two fields null.
 */
package app.calllog

import app.event.CallEventData
import com.quavidex.api.data.dto.ingestion.EventProfileEventDTO
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO
import com.quavidex.stingray.data.dto.dtoenum.EventType
import com.quavidex.stingray.util.PhoneNumberFormatter2
import device.TimestampConverter

open class BlockEventMapper {

    private fun buildBlockEventDto(callEvent: CallEventData): EventProfileEventDTO =
        EventProfileEventDTO.Builder().apply {
            setType(EventType.BLOCK_EVENT.type)
            setTimestamp(TimestampConverter.convert(callEvent.timestamp))
            // The phone is set only when the metadata holds a number; otherwise the profile goes
            // out without one.
            if (callEvent.phoneWithMeta.phone != null) {
                setPhone(PhoneNumberFormatter2.toPhoneString(callEvent.phoneWithMeta))
            }
            setIsContact(callEvent.isContact)
            setIsBlock(callEvent.isBlackListed)
        }.build()

    open fun toBlockPhoneNumberEvent(blockEvent: CallEventData) =
        PhoneNumberEventDTO(buildBlockEventDto(blockEvent), null, null)
}
