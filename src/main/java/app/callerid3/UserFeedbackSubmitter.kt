/*
 * Submits a user's feedback on a phone number, then keeps the stored local override for that
 * number in line with the report. submitFeedback normalizes the number, reads any local override
 * and cached caller ID, and zips them into a UserFeedbackDTO built by UserInputMapper. The DTO is
 * posted through IngestionApi. A failed or unsuccessful post is handed to the EventSubmitter for
 * reposting, and the chain carries on either way. Finally, the local override is saved with its
 * category name when the report asks for one; otherwise it is deleted.
 */
package app.callerid3

import com.quavidex.api.data.dto.PhoneWithMetaDTO
import com.quavidex.api.data.dto.v2.SenderDTO
import com.quavidex.api.data.dto.v2.UserFeedbackDTO
import com.quavidex.client.callerid.dao.CallerIdDao
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository
import com.quavidex.client.callerid.dao.ReportCategoriesRepository
import com.quavidex.client.callerid.utils.createPhoneWithMeta
import com.quavidex.client.callerid.utils.toE164
import com.quavidex.client.model.CallerId

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import app.logging.Logger2 as Logger

import app.auth.CountryIsoResolver

import app.api.IngestionApi
import javax.inject.Provider
import app.repost2.EventSubmitter
import app.hiya.data.PostEventRepository
import app.callerid2.UserInputMapper
import app.translation.LocalOverrideId
import app.translation.PostEventData
import app.translation.ReportCategory

class UserFeedbackSubmitter(
    private val callerIdDao: CallerIdDao,
    private val overrideDao: LocalOverrideIdRepository,
    private val userInfoDao: CountryIsoResolver,
    private val userInputMapper: UserInputMapper,
    private val ingestionApi: IngestionApi,
    private val repostManager: Provider<EventSubmitter>,
    private val reportCategoriesDao: ReportCategoriesRepository,
    private val postEventDataOp: PostEventRepository
) : FeedbackSubmitter {

    override fun submitFeedback(
        phone: String,
        countryHint: String,
        reputationCategoryId: Int?,
        userReport: UserReport?,
        postEventData: PostEventData?,
        senderInfo: SenderDTO?,
    ): Completable {
        // Sentinel compared only by identity in buildFeedbackDto, where it marks that no override
        // is stored; its field values are never read in this file.
        val emptyLocalOverride = LocalOverrideId(
            "",
            "",
            "",
            "",
            -1,
            "",
        )
        // Identity sentinel for a failed caller-ID lookup; buildFeedbackDto turns it into null.
        val emptyCallerId = CallerId()

        // A missing override becomes the sentinel, so this source emits exactly one value unless
        // the lookup fails.
        val observableOverrideId: Observable<LocalOverrideId> = overrideDao.getLocalOverrideId(phone, countryHint)
            .defaultIfEmpty(emptyLocalOverride)
            .toObservable()

        val observableCachedId: Observable<CallerId> = callerIdDao.getCallerId(phone, countryHint)
            .onErrorReturnItem(emptyCallerId)
            .toObservable()

        //normalize phone number
        val phoneWithMetaDTO: PhoneWithMetaDTO? =
            createPhoneWithMeta(phone, countryHint, userInfoDao.countryCode)

        // The lookups assembled above are never subscribed on this path.
        if (phoneWithMetaDTO == null) {   //could not parse the phone number - log and ignore
            Logger.debugTag(Constants.TAG, "phoneNumber cannot be parsed... ignoring event")
            return Completable.complete()
        }

        // materialize turns each source's value or error into a Notification, and the filter drops
        // the completion signal, so zip pairs exactly one notification from each side. An error
        // from the override lookup therefore arrives as a notification whose value is null.
        // buildFeedbackDto treats that as no override, and the chain does not fail.
        return Observable.zip(
            observableOverrideId.materialize().filter { it.isNotCompleteOverride() },
            observableCachedId.materialize().filter { it.isNotCompleteCached() },
            BiFunction<Notification<LocalOverrideId>, Notification<CallerId>, UserFeedbackDTO> { overrideId, cachedId ->
                buildFeedbackDto(phoneWithMetaDTO, reputationCategoryId,
                    userReport, postEventData, emptyLocalOverride,
                    emptyCallerId, senderInfo, overrideId.value, cachedId.value
                )
            }
        ).flatMap(::sendFeedback)   //handle response from IngestionAPI
            .flatMap(::repostIfRejected)    //if not accepted, store the request for reposting
            .flatMapCompletable {   //save or remove local override
                // Reached whatever the post outcome, because repostIfRejected re-emits the pair
                // after a failure.
                saveOrRemoveOverride(
                    userReport,
                    reputationCategoryId,
                    phone,
                    countryHint,
                    it
                )

            }
    }

    /**
     * Saves only when localOverride is true and a category id is given; a null userReport, a false
     * or null flag, or a null id deletes the stored entry instead.
     */
    private fun saveOrRemoveOverride(
        userReport: UserReport?,
        reputationCategoryId: Int?,
        phone: String,
        countryHint: String,
        postedStatusAndFeedback: Pair<Boolean, UserFeedbackDTO>,
    ): Completable {
        return if (
            userReport?.localOverride == true && reputationCategoryId != null)   //store local override
            buildReportCategoryOverride(phone,
                countryHint,
                reputationCategoryId,
                userReport,
                postedStatusAndFeedback.second)
        else overrideDao.deleteLocalOverride(phone, countryHint)   //remove the local override entry
    }

    private fun buildReportCategoryOverride(
        phone: String,
        countryHint: String,
        reputationCategoryId: Int,
        userReport: UserReport,
        userFeedbackDTO: UserFeedbackDTO
    ): Completable {
        // A null language tag is sent as an empty string; if the lookup fails, the error is logged
        // and the override is still saved with an empty category name.
        return reportCategoriesDao.fetchCategory(
            reputationCategoryId,
            userReport.languageTag.orEmpty()
        )
            .map(ReportCategory::name)
            .onErrorResumeNext { error ->
                Logger.d(Constants.TAG, error, "Failed to get report category by id, $reputationCategoryId")
                Single.just("")
            }
            .flatMapCompletable { categoryName ->
                overrideDao.saveLocalOverride(
                    phone,
                    countryHint,
                    categoryName,
                    userReport.reportedName.orEmpty(),
                    reputationCategoryId,
                    userReport.userComment.orEmpty(),
                    userFeedbackDTO.cachedProfileTag ?: "",
                )
            }
    }

    /**
     * Both an unsuccessful response and a thrown error become false paired with the same DTO, so
     * this stream does not fail here.
     */
    private fun sendFeedback(userFeedback: UserFeedbackDTO): Observable<Pair<Boolean, UserFeedbackDTO>> {
        return ingestionApi.sendUserFeedback(userFeedback)
            .map { it.isSuccessful to userFeedback }
            .onErrorReturn {
                Logger.d(Constants.TAG, it, "Failed to send user feedback")
                false to userFeedback
            }
    }

    /**
     * The EventSubmitter is taken from the Provider only when the post failed; a repost error is
     * swallowed, and the original pair is emitted either way.
     */
    private fun repostIfRejected(result: Pair<Boolean, UserFeedbackDTO>): Observable<Pair<Boolean, UserFeedbackDTO>> {
        val userFeedbackDTO = result.second
        return (if (!result.first) repostManager.get().submitFeedback(userFeedbackDTO).onErrorComplete()
        else Completable.complete()).andThen(Observable.just(result))
    }

    private fun buildFeedbackDto(
        phoneWithMetaDTO: PhoneWithMetaDTO,
        reputationCategoryId: Int?,
        userReport: UserReport?,
        postEventData: PostEventData?,
        emptyLocalOverrideId: LocalOverrideId,
        emptyCallerId: CallerId,
        senderInfo: SenderDTO?,
        cachedLocalOverrideId: LocalOverrideId?,
        cachedCallerId: CallerId?,
    ): UserFeedbackDTO {
        // Without caller-supplied post-event data, the stored data looked up by the number's E.164
        // form is used.
        val eventData = postEventData ?: postEventDataOp.getPostEventData(phoneWithMetaDTO.toE164())
        // Identity checks drop only the exact sentinels, so a stored override with identical field
        // values still counts; a null from an errored override lookup also yields no profile tag.
        val cachedProfileTag = cachedLocalOverrideId?.takeIf { it !== emptyLocalOverrideId }?.profileTag
        val callerId = cachedCallerId.takeIf { it !== emptyCallerId }
        return userInputMapper.transformToUserFeedbackDTO(
            phoneWithMetaDTO,
            reputationCategoryId,
            userReport,
            eventData,
            cachedProfileTag,
            callerId,
            senderInfo)
    }

    private fun Notification<LocalOverrideId>.isNotCompleteOverride(): Boolean = !isOnComplete

    private fun Notification<CallerId>.isNotCompleteCached(): Boolean = !isOnComplete
}

/** The log tag of user feedback. */
private object Constants {
    const val TAG = "UserFeedbackSubmitter"
}
