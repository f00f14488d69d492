/*
 * Reposts stored user feedback with one post per request rather than a batch. Each UserFeedback
 * body is parsed, and its post is paired with a list holding only that request, so outcomes are
 * recorded request by request. Other types are skipped.
 */
package app.repost

import app.di.sources.StoredRequest
import app.network.ApiService
import com.google.gson.Gson
import com.quavidex.api.data.dto.v2.UserFeedbackDTO
import com.quavidex.client.repost.data.StoredRequestType
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response

/**
 * [BaseRepostSender] for [StoredRequestType.UserFeedback]
 */
class UserFeedbackSender(gson: Gson, api: ApiService, url: String) :
    BaseRepostSender(gson, api, url) {

    override fun send(
        requests: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>,
    ): Observable<Response<Void>> {
        if (requests.isNotEmpty()) {
            // Every UserFeedback request is posted per call, one after another.
            val posts = arrayListOf<Observable<Response<Void>>>()
            requests.forEach {
                when (it.type) {
                    StoredRequestType.UserFeedback -> {
                        val feedback = gson.fromJson(it.body, UserFeedbackDTO::class.java)
                        // Each post is paired with a single-element list, so one feedback's
                        // outcome never affects how another request is recorded.
                        posts.add(addApiRequestsToSuccessOrFailureLists(
                            api.post(url, feedback),
                            arrayListOf(it),
                            successfulRequests,
                            failedRequests
                        ))
                    }
                    else -> {
                    }
                }
            }
            // When no request is of type UserFeedback, posts is empty and the concatenation
            // completes without emitting anything.
            return Observable.concat(posts)
        }
        return Observable.empty()
    }
}
