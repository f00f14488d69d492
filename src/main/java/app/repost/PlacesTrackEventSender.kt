/*
 * Reposts stored Places track events as one batch. Each PlacesTrackEvent body is parsed, stamped
 * with a send time and collected. The collected events are wrapped in a TrackEventsDTO and posted
 * once, and the outcome is recorded against every processed request. Other request types are
 * skipped, and when nothing matches an empty Observable is returned.
 */
package app.repost

import app.di.sources.StoredRequest
import app.network.ApiService
import com.google.gson.Gson
import com.quavidex.api.data.dto.places.v3.TrackEventDTO
import com.quavidex.api.data.dto.places.v3.TrackEventsDTO
import com.quavidex.client.repost.data.StoredRequestType
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response

/**
 * [BaseRepostSender] for [StoredRequestType.PlacesTrackEvent]
 */
class PlacesTrackEventSender(gson: Gson, api: ApiService, url: String) :
    BaseRepostSender(gson, api, url) {

    override fun send(
        requests: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>
    ): Observable<Response<Void>> {
        if (requests.isNotEmpty()) {
            val events = ArrayList<TrackEventDTO>()
            val processed = ArrayList<StoredRequest>()
            requests.forEach {
                when (it.type) {
                    StoredRequestType.PlacesTrackEvent -> {
                        // The send time is overwritten at repost time with System.nanoTime. That
                        // clock has an arbitrary origin, so the value is only comparable with
                        // other nanoTime readings from the same running process.
                        gson.fromJson(it.body, TrackEventDTO::class.java).let { event ->
                            event.eventSentTimeInNanoseconds = System.nanoTime()
                            events.add(event)
                        }
                        processed.add(it)
                    }
                    else -> {
                    }
                }
            }
            if (events.isNotEmpty()) {
                return addApiRequestsToSuccessOrFailureLists(
                    api.post(url, TrackEventsDTO(events)),
                    processed,
                    successfulRequests,
                    failedRequests
                )
            }
        }
        return Observable.empty()
    }
}
