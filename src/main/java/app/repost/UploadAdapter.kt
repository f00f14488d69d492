package app.repost

import app.di.sources.StoredRequest
import io.reactivex.rxjava3.core.Observable

/**
 * Uploads the stored requests of its own type and sorts them into the succeeded and failed lists.
 */
interface UploadAdapter {
    fun send(
        requests: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>
    ): Observable<out Any>
}
