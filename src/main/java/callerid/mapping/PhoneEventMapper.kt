/*
 * Builds the PhoneNumberEventDTO for a phone event in one of two shapes. buildPhoneNumberEvent
 * picks the shape: a non-null isBlockRequest gives a block event, with PrireDor JSON added for
 * business-profile caller IDs. Otherwise it gives a call or text event with disposition, profile
 * tags and client tags. Each event builder sets to null the fields the other shape uses.
 */
package callerid.mapping

import app.callerid2.DispositionMapper
import app.callerid2.TerminationMapper
import app.callerid3.CallerIdSourceCache
import app.priredor.PrireDor
import app.translation.PostEventData
import com.google.gson.Gson
import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.api.data.dto.ingestion.EventProfileEventDTO
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO
import com.quavidex.api.data.dto.ingestion.Termination
import com.quavidex.api.data.dto.v2.LastInteractionDTO
import com.quavidex.api.data.dto.v2.NetworkInfoDTO
import com.quavidex.api.data.model.CallerIdSource
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.EventType
import com.quavidex.client.model.SourceType
import device.TimestampConverter

internal class PhoneEventMapper(
    private val gson: Gson,
    private val dispositionMapper: DispositionMapper,
    private val terminationMapper: TerminationMapper,
    private val eventProfileRequestMapper: EventProfileRequestMapper
) {
    fun buildPhoneNumberEvent(
        phoneWithMetaDTO: PhoneWithMetaDTO,
        postEventData: PostEventData?,
        blockData: LastInteractionDTO?,
        callerId: CallerId,
        isBlockRequest: Boolean?,
        preferenceMap: Map<String, String>?) : PhoneNumberEventDTO {

        // This is read before branching but is attached only to the call or text event.
        val cachedProfileTag = callerId.profileTag

        // Only the non-null check picks the shape; the Boolean itself becomes the event's isBlock
        // value.
        return if(isBlockRequest != null) {
            val eventProfileEventDTO = buildBlockEvent(phoneWithMetaDTO, isBlockRequest, blockData)
            PhoneNumberEventDTO.newBuilder()
                .withEventProfileEvent(eventProfileEventDTO)
                .withPrireDor(getPrireDor(callerId))
                .build()
        } else {
            val eventProfileEventDTO = buildCallEvent(phoneWithMetaDTO, postEventData)
            val disposition = postEventData?.let { dispositionMapper.toDispositionDTO(it.callDisposition) }
            // toMutableMap copies preferenceMap, so adding cacheType leaves the caller's map
            // untouched; null starts an empty map.
            var tags = preferenceMap?.toMutableMap() ?: hashMapOf()
            // The cacheType tag is added only when the cache holds a source for this phone and
            // source type.
            CallerIdSourceCache.getCallerIdSource(phoneWithMetaDTO.phone, callerId.sourceType)?.let { value -> tags["cacheType"] = value }
            PhoneNumberEventDTO.newBuilder()
                .withProfileTag(getProfileTag(postEventData))
                .withCachedProfileTag(cachedProfileTag)
                .withEventProfileEvent(eventProfileEventDTO)
                .withDispositionDTO(disposition)
                .apply {
                    // An empty map is left off; for example, null preferences and no cached source
                    // give no client tag.
                    if (tags.isNotEmpty()) withClientTag(tags)
                }
                .build()
        }
    }

    /**
     * Gives JSON of a PrireDor with the DIRECTORY source only for a BUSINESS_PROFILE source type;
     * any other type, or null, gives null.
     */
    private fun getPrireDor(rawPhone: CallerId?) = rawPhone?.let {
        rawPhone.takeIf { sourceType ->
            sourceType.sourceType == SourceType.BUSINESS_PROFILE
        }?.let {
            val prireDor =
                PrireDor.PrireDorBuilder()
                    .withCallerIdSource(CallerIdSource.DIRECTORY)
                    .build()

            gson.toJson(prireDor)
        }
    }

    /**
     * An empty profileTag counts as absent, so an empty string is never sent as the tag.
     */
    private fun getProfileTag(postEventData: PostEventData?) : String? =
        if(postEventData != null && postEventData.profileTag.isNotEmpty()) {
            postEventData.profileTag
        } else {
            null
        }

    /**
     * The timestamp is the current clock time, not an event time; last-interaction data is added
     * only when blockData is non-null.
     */
    internal fun buildBlockEvent(phoneWithMetaDTO: PhoneWithMetaDTO, isBlockRequest: Boolean, blockData: LastInteractionDTO?): EventProfileEventDTO =
        EventProfileEventDTO.Builder()
            .setType(EventType.BLOCK_EVENT.value)
            .setTimestamp(TimestampConverter.toTimestamp(System.currentTimeMillis()))
            .setIsBlock(isBlockRequest)
            .setPhone(phoneWithMetaDTO)
            .apply {
                if (null != blockData) {
                    setLastInteractionForBlockEvent(blockData)
                }
            }
            .setDirection(null)
            .setDuration(null)
            .setIsContact(null)
            .setTermination(null)
            .setTokensDTOList(null)
            .build()

    /**
     * Returns null when postEventData is null. A text message gets an empty tokens list and OK
     * termination; other types get null tokens and a termination from the disposition or the
     * mapper.
     */
    fun buildCallEvent(phoneWithMetaDTO: PhoneWithMetaDTO, postEventData: PostEventData?): EventProfileEventDTO? =
        postEventData?.run {
            EventProfileEventDTO.Builder()
                .setDirection(direction.value)
                .setDuration(duration)
                .setIsContact(isContact)
                .setPhone(phoneWithMetaDTO)
                .setTimestamp(TimestampConverter.toTimestamp(timeStamp))
                .setType(type.value)
                .setTokensDTOList(if (type == EventType.TEXT_MESSAGE) emptyList() else null)
                .setTermination(
                    if (type == EventType.TEXT_MESSAGE) {
                        Termination.OK.getType()
                    } else {
                        // A denied call reports AUTO_BLOCKED if hasAuto is set, else BLOCKED,
                        // whatever the recorded termination; only allowed calls use
                        // terminationMapper.
                        if (callDisposition.deny) {
                            if (callDisposition.hasAuto) {
                                Termination.AUTO_BLOCKED.getType()
                            } else {
                                Termination.BLOCKED.getType()
                            }
                        } else {
                            terminationMapper.toApiTermination(termination).getType()
                        }
                    }
                ).apply {
                    // Network info is set only when the verification status maps to a non-null
                    // value.
                    with(eventProfileRequestMapper) { verificationStatus.toPaiDto() }?.let {
                        setNetworkInfoDTO(NetworkInfoDTO(it, false))
                    }
                }
                .setIsBlock(null)
                .build()

        }
}
