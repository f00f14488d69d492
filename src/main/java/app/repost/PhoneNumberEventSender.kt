/*
 * Reposts stored phone-number events as one batched post. Each SendPhoneEvent body is parsed as a
 * single DTO, all the DTOs are posted together, and the post's outcome is handed to the base class
 * with the processed requests. Requests of other types are ignored here and left out of both
 * result lists.
 */
package app.repost

import app.di.sources.StoredRequest
import app.network.ApiService
import com.google.gson.Gson
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO
import com.quavidex.client.repost.data.StoredRequestType
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response

/**
 * [BaseRepostSender] for [StoredRequestType.SendPhoneEvent]
 */
class PhoneNumberEventSender(gson: Gson, api: ApiService, url: String) :
    BaseRepostSender(gson, api, url) {

    override fun send(
        requests: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>
    ): Observable<Response<Void>> {
        // Empty input, or none of this type, returns Observable.empty() and leaves both result lists
        // untouched.
        if (requests.isNotEmpty()) {
            val events = ArrayList<PhoneNumberEventDTO>()
            val processed = ArrayList<StoredRequest>()
            requests.forEach {
                when (it.type) {
                    StoredRequestType.SendPhoneEvent -> {
                        // Each body here holds exactly one object, so events and processed grow in
                        // step and an event is posted for every processed request.
                        events.add(gson.fromJson(it.body, PhoneNumberEventDTO::class.java))
                        processed.add(it)
                    }
                    else -> {
                    }
                }
            }
            if (events.isNotEmpty()) {
                // One post carries all the events, so its single result is passed with the whole
                // processed list rather than one result per request.
                return addApiRequestsToSuccessOrFailureLists(
                    api.post(url, events),
                    processed,
                    successfulRequests,
                    failedRequests
                )
            }
        }
        return Observable.empty()
    }
}
