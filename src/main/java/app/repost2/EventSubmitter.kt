/*
 * Queues events for later upload instead of sending them. Each DTO is serialized with Gson into a
 * StoredRequest tagged with its type and persisted through StoredRequestManager, and the upload
 * job is asked to be scheduled. Nothing happens until a caller subscribes to the returned
 * Completable.
 */
package app.repost2

import app.di.sources.StoredRequest
import app.scheduling.UploadJobScheduler
import com.google.gson.Gson
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO
import com.quavidex.api.data.dto.v2.UserFeedbackDTO
import com.quavidex.client.repost.data.StoredRequestType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

open class EventSubmitter(private val scheduler: UploadJobScheduler, private val storedRequestManager: StoredRequestManager, private val gson: Gson) {

    /**
     * Scheduling runs on subscription, before the insert finishes, so the job is scheduled even if
     * the insert then fails.
     */
    private fun storeAndSchedule(storedRequest: StoredRequest): Completable =
        storedRequestManager.storeRequest(storedRequest).doOnSubscribe { scheduleUpload(it) }

    private fun scheduleUpload(disposable: Disposable) {
        scheduler.ensureScheduled()
    }

    private fun toPhoneEventRequest(phoneNumberEventDTO: PhoneNumberEventDTO): StoredRequest =
        StoredRequest(
            type = StoredRequestType.SendPhoneEvent,
            body = gson.toJson(phoneNumberEventDTO)
        )

    private fun toFeedbackRequest(feedback: UserFeedbackDTO): StoredRequest =
        StoredRequest(type = StoredRequestType.UserFeedback, body = gson.toJson(feedback))

    open fun submitPhoneNumberEvent(phoneNumberEventDTO: PhoneNumberEventDTO): Completable =
        storeAndSchedule(toPhoneEventRequest(phoneNumberEventDTO))

    open fun submitFeedback(feedbackDTO: UserFeedbackDTO): Completable =
        storeAndSchedule(toFeedbackRequest(feedbackDTO))
}
