/*
 * Reposts stored performance events as a single batch. The body of each PerformanceEvent request
 * is a JSON array, and all the arrays are flattened into one list and posted once. The base class
 * then records that post's outcome against every processed request. Requests of other types are
 * skipped, and when nothing is found an empty Observable is returned.
 */
package app.repost

import app.di.sources.StoredRequest
import app.network.ApiService
import com.google.gson.Gson
import com.quavidex.api.data.dto.PerformanceEventDTO
import com.quavidex.client.repost.data.StoredRequestType
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response

/**
 * [BaseRepostSender] for [StoredRequestType.PerformanceEvent]
 */
class PerformanceEventSender(gson: Gson, api: ApiService, url: String) :
    BaseRepostSender(gson, api, url) {

    override fun send(
        requests: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>,
    ): Observable<Response<Void>> {
        if (requests.isNotEmpty()) {
            val events = ArrayList<PerformanceEventDTO>()
            val processed = ArrayList<StoredRequest>()
            requests.forEach {
                when (it.type) {
                    StoredRequestType.PerformanceEvent -> {
                        // One stored request can contribute several events. A request whose array
                        // is empty is still counted as processed, although it adds nothing.
                        events.addAll(gson.fromJson(it.body, Array<PerformanceEventDTO>::class.java))
                        processed.add(it)
                    }
                    else -> {
                    }
                }
            }
            // If every matching array was empty, nothing is posted and the processed requests go
            // into neither result list.
            if (events.isNotEmpty()) {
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
