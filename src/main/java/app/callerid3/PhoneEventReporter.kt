/*
 * Sends one phone-number event per call through PhoneEventSender, enriched with the caller ID
 * known for the number. sendPostEvent hashes the number and delegates to sendEvent. sendEvent
 * looks up the caller ID, maps it with the inputs into a one-element DTO list and sends it. A
 * failed send hands that event to the EventSubmitter for reposting. A trace times each sendEvent
 * chain and counts missing profile tags, and sendPostEvent saves its post-event data once the
 * chain ends.
 */
package app.callerid3

import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO
import com.quavidex.api.data.dto.v2.LastInteractionDTO
import com.quavidex.client.callerid.dao.CallerIdDao
import com.quavidex.client.callerid.dao.HashedCountryCodeProvider
import com.quavidex.client.callerid.dao.PhoneEventSender
import com.quavidex.client.callerid.utils.createHashedPhoneWithMeta
import com.quavidex.client.model.CallerId

import io.reactivex.rxjava3.core.Completable

import callerid.mapping.PhoneEventMapper

import app.auth.CountryIsoResolver

import app.callerid2.UserInputMapper
import app.hiya.data.PostEventRepository
import javax.inject.Provider
import app.repost2.EventSubmitter
import app.translation.PostEventData

class PhoneEventReporter internal constructor(
    private val userInfoDao: CountryIsoResolver,
    private val hashingInputCallback: HashedCountryCodeProvider,
    private val callerIdDao: CallerIdDao,
    private val phoneNumberEventMapper: PhoneEventMapper,
    private val repostManager: Provider<EventSubmitter>,
    private val sendPhoneEventDao: PhoneEventSender,
    private val postEventDataOp: PostEventRepository,
    userInputMapper: UserInputMapper,
    private val performanceManager: TraceFactory
) : EventReporter {

    override fun sendPostEvent(
        postEventData: PostEventData,
        clientTag: Map<String, String>?
    ): Completable {
        // The resolved code goes to the hashing helper along with the raw hint, and it becomes the
        // country hint for the caller-ID lookup in sendEvent.
        val normalizedCountryIsoCode = userInfoDao.resolveHint(postEventData.countryHint)

        // A null result from the hashing helper ends the call here: nothing is sent, no post-event
        // data is saved, and the caller just sees completion.
        val phoneWithMetaDTO =
            createHashedPhoneWithMeta(
                postEventData.phoneNumber,
                postEventData.countryHint,
                hashingInputCallback,
                normalizedCountryIsoCode
            ) ?: return Completable.complete()

        // doAfterTerminate sits before onErrorComplete, so the data is saved after sendEvent
        // either succeeds or fails, while the caller never sees the error.
        return sendEvent(
            originalPhoneNumber = postEventData.phoneNumber,
            countryHint = normalizedCountryIsoCode,
            phoneWithMetaDTO = phoneWithMetaDTO,
            postEventData = postEventData,
            lastInteraction = null,
            isAddedToDenyList = null,
            clientTag
        ).doAfterTerminate { savePostEventData(postEventData) }.onErrorComplete()
    }

    private fun savePostEventData(postEventData: PostEventData) {
        postEventDataOp.savePostEventData(postEventData)
    }

    /**
     * On send failure the error is replaced by a repost; mapToEventDto always returns one element,
     * so events[0] is the whole batch.
     */
    private fun sendEvents(events: List<PhoneNumberEventDTO>): Completable {
        return sendPhoneEventDao.sendPhoneEvents(events)
            .onErrorResumeNext { repostFirstEvent(events, it) }
    }

    private fun repostFirstEvent(events: List<PhoneNumberEventDTO>, throwable: Throwable): Completable {
        return repostManager.get().submitPhoneNumberEvent(events[0])
    }


    private fun mapToEventDto(phoneWithMetaDTO: PhoneWithMetaDTO, postEventData: PostEventData?, lastInteraction: LastInteractionDTO?, isAddedToDenyList: Boolean?, clientTag: Map<String, String>?, trace: PerfTrace, callerId: CallerId): List<PhoneNumberEventDTO> {
        val dto = phoneNumberEventMapper.buildPhoneNumberEvent(phoneWithMetaDTO, postEventData, lastInteraction, callerId, isAddedToDenyList, clientTag)
        if (dto.profileTag.isNullOrEmpty()) {
            trace.incrementMetric("empty_null_profile_tag_mapper", 1L)
        }
        return listOf(dto)
    }

    fun sendEvent(
        originalPhoneNumber: String,
        countryHint: String,
        phoneWithMetaDTO: PhoneWithMetaDTO,
        postEventData: PostEventData?,
        lastInteraction: LastInteractionDTO?,
        isAddedToDenyList: Boolean?,
        clientTag: Map<String, String>?
    ): Completable {
        // The trace starts when sendEvent is called rather than when the Completable is
        // subscribed; doFinally stops it on completion, error or disposal.
        val perfTrace = performanceManager.createTrace("callerId_send_event")
        perfTrace.start()

        // Counts missing tags on the caller's input; mapToEventDto separately counts a missing tag
        // on the mapped DTO.
        if (postEventData != null && postEventData.profileTag.isNullOrEmpty()) {
            perfTrace.incrementMetric("empty_null_profile_tag", 1L)
        }

        // A failed lookup falls back to a default CallerId(), so the event is still mapped and
        // sent.
        return callerIdDao.getCallerId(originalPhoneNumber, countryHint)
            .onErrorReturnItem(CallerId())
            .map { callerId ->
                mapToEventDto(
                    phoneWithMetaDTO,
                    postEventData,
                    lastInteraction,
                    isAddedToDenyList,
                    clientTag,
                    perfTrace,
                    callerId = callerId
                )
            }
            .flatMapCompletable(::sendEvents)
            .doFinally(perfTrace::stop)
    }
}
