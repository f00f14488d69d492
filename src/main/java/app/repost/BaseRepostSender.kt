package app.repost

import app.di.sources.StoredRequest
import app.network.ApiService
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response

/**
 * An UploadAdapter that posts its requests' bodies to one URL.
 */
abstract class BaseRepostSender(
    protected val gson: Gson,
    protected val api: ApiService,
    protected val url: String
) : UploadAdapter {

    abstract override fun send(
        requests: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>
    ): Observable<Response<Void>>

    /**
     * A successful response puts the processed requests in successfulRequests; an unsuccessful one
     * or an error puts them in failedRequests, and the error still reaches the caller.
     */
    protected fun addApiRequestsToSuccessOrFailureLists(
        call: Observable<Response<Void>>,
        processed: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>
    ): Observable<Response<Void>> =
        call.doOnNext { response ->
            if (response.isSuccessful) successfulRequests.addAll(processed) else failedRequests.addAll(processed)
        }.doOnError { failedRequests.addAll(processed) }
}
