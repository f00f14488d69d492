/*
 * Uploads every stored request through the injected upload adapters, then deletes those reported
 * as succeeded and raises the retry count of those reported as failed. A separate pass deletes
 * requests whose retry count has reached three. Each adapter gets the full list and appends to the
 * succeeded and failed lists of the single UploadResults created per run. An adapter's upload
 * error is logged unless it is a host-lookup failure, and then swallowed, so it does not stop the
 * other adapters or the cleanup steps.
 */
package app.repost2

import app.di.sources.StoredRequest
import app.logging.Logger2
import app.repost.PerformanceEventSender
import app.repost.PhoneNumberEventSender
import app.repost.PlacesTrackEventSender
import app.repost.UploadAdapter
import app.repost.UserFeedbackSender
import com.quavidex.client.repost.dao.StoredRequestDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.net.UnknownHostException

internal class StoredRequestUploader(
    private val requestDao: StoredRequestDao,
    reputationApiAdapter: UserFeedbackSender,
    placesApiAdapter: PlacesTrackEventSender,
    dataCollectionApiAdapter: PhoneNumberEventSender,
    performanceEventApiAdapter: PerformanceEventSender
) {
    /**
     * As a set, an adapter instance passed twice is used once, and the iteration order is not
     * fixed.
     */
    private val apiAdapters: HashSet<UploadAdapter> = hashSetOf(
        reputationApiAdapter, placesApiAdapter,
        dataCollectionApiAdapter, performanceEventApiAdapter
    )

    private fun selectStale(requests: List<StoredRequest>): List<StoredRequest> {
        // Example: retry counts 2, 3 and 5 select the requests with 3 and 5.
        return requests.filter { it.retryCount >= 3 }
    }

    private fun deleteStaleRequests(stale: List<StoredRequest>): Completable {
        return requestDao.deleteStoredRequests(stale)
    }

    fun pruneExhaustedRequests(): Completable {
        return requestDao
            .getAllStoredRequests()
            .map { selectStale(it) }
            .flatMapCompletable { deleteStaleRequests(it) }
    }

    private fun uploadRequests(
        storedRequests: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>
    ): Completable {
        // flatMap subscribes to each adapter's send without waiting for the previous one, and the
        // Completable finishes only after all of them end.
        val completable = Observable
            .fromIterable(apiAdapters)
            .flatMap { uploadBatch(storedRequests, successfulRequests, failedRequests, it) }

        return Completable.fromObservable(completable)
    }

    private fun uploadBatch(
        storedRequests: List<StoredRequest>,
        successfulRequests: MutableList<StoredRequest>,
        failedRequests: MutableList<StoredRequest>,
        adapter: UploadAdapter
    ) = adapter.send(storedRequests, successfulRequests, failedRequests).onErrorResumeNext { e: Throwable -> handleUploadError(e) }

    private fun handleUploadError(e: Throwable): Observable<Nothing> {
        // Errors caused by an unknown host, or whose message mentions no address associated with
        // the hostname, are skipped without logging; all others are logged.
        if (e.cause !is UnknownHostException) {
            if (e.message != null) {
                if (e.message?.contains("No address associated with hostname", ignoreCase = true) == false) {
                    Logger2.errorTagWithThrowable(UploadLogTag.tag, e, "Failed to upload stored requests")
                }
            } else {
                Logger2.errorTagWithThrowable(UploadLogTag.tag, e, "Failed to upload stored requests")
            }
        }
        // Ending this adapter's stream normally lets the pass complete, so the delete and retry
        // steps still run.
        return Observable.empty()
    }

    private fun uploadLoadedRequests(
        storedRequests: List<StoredRequest>,
        results: UploadResults
    ): Completable {
        return uploadRequests(storedRequests, results.succeeded, results.failed)
    }

    private fun uploadFromResults(results: UploadResults): Single<UploadResults> {
        return requestDao
            .getAllStoredRequests()
            .flatMapCompletable { uploadLoadedRequests(it, results) }
            .toSingleDefault(results)
    }

    private fun deleteSucceeded(results: UploadResults): Single<UploadResults> {
        return requestDao
            .deleteStoredRequests(results.succeeded)
            .toSingleDefault(results)
    }

    private fun increaseFailedRetries(results: UploadResults): Completable {
        return requestDao.increaseRetryCount(results.failed)
    }

    fun uploadPendingRequests(): Completable {
        // The same UploadResults passes through all three steps, and successes are deleted before
        // the failed retry counts go up.
        return Observable
            .just(UploadResults())
            .flatMapSingle { uploadFromResults(it) }
            .flatMapSingle { deleteSucceeded(it) }
            .flatMapCompletable { increaseFailedRetries(it) }
    }

    private class UploadResults {
        val succeeded: MutableList<StoredRequest> = mutableListOf()
        val failed: MutableList<StoredRequest> = mutableListOf()
    }
}
