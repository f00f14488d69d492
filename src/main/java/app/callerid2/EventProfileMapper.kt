/*
 * Builds an ingestion event-profile DTO from a call's or text's post-event data; null data yields
 * null. Direction, duration, contact flag, converted timestamp and type are copied as they are. A
 * text message gets an empty token list and OK termination. Any other event gets a null token list
 * and its termination mapped through TerminationMapper. Network info is added only when the
 * verification status yields a PAI DTO, and isBlock is always set to null.
 */
package app.callerid2

import app.translation.PostEventData
import callerid.mapping.EventProfileRequestMapper
import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.api.data.dto.ingestion.EventProfileEventDTO
import com.quavidex.api.data.dto.ingestion.Termination
import com.quavidex.api.data.dto.v2.NetworkInfoDTO
import com.quavidex.client.model.EventType
import device.TimestampConverter

class EventProfileMapper(
    private val terminationMapper: TerminationMapper,
    private val eventProfileRequestMapper: EventProfileRequestMapper
    ) {

    fun toEventProfileEvent(
        eventPhone: PhoneWithMetaDTO,
        postEventData: PostEventData?,
    ): EventProfileEventDTO? {
        if (postEventData == null) {
            return null
        }

        val eventProfileEventBuilder = EventProfileEventDTO.Builder()
            .setDirection(postEventData.direction.value)
            .setDuration(postEventData.duration)
            .setIsContact(postEventData.isContact)
            .setPhone(eventPhone)
            .setTimestamp(TimestampConverter.convert(postEventData.timeStamp))
            .setType(postEventData.type.value)
            .setTokensDTOList(
                if (postEventData.type === EventType.TEXT_MESSAGE) emptyList() else null
            )
            .setTermination(
                if (postEventData.type === EventType.TEXT_MESSAGE) Termination.OK.getType() else terminationMapper.toApiTermination(
                    postEventData.termination
                ).getType()
            )
        // toPaiDto is an extension declared inside EventProfileRequestMapper, so it is reachable
        // only within this with scope. A null result leaves network info unset.
        val paiDto = with(eventProfileRequestMapper) { postEventData.verificationStatus.toPaiDto() }
        if (paiDto != null) {
            eventProfileEventBuilder.setNetworkInfoDTO(NetworkInfoDTO(paiDto, false))
        }
        return eventProfileEventBuilder.setIsBlock(null).build()
    }

    /**
     * Returns the data's profile tag unchanged, or null when the data is null.
     */
    fun extractPhoneNumber(postEventData: PostEventData?): String? {
        return postEventData?.profileTag
    }
}
