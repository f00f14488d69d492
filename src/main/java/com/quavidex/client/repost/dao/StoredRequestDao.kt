package com.quavidex.client.repost.dao

import app.di.sources.StoredRequest
import app.di.sources.StoredRequestReader
import app.storage.requests.StoredRequestDao2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The upload queue's store as the uploader and submitter use it: each call runs when subscribed.
 */
class StoredRequestDao(private val store: StoredRequestDao2, private val reader: StoredRequestReader) {

    fun insertStoredRequest(request: StoredRequest): Completable = Completable.fromAction { store.insert(request) }

    fun getAllStoredRequests(): Single<List<StoredRequest>> =
        Single.fromCallable { store.queryAll { reader.readFromCursor(this) } }

    fun deleteStoredRequests(requests: List<StoredRequest>): Completable =
        Completable.fromAction { if (requests.isNotEmpty()) store.deleteByIds(requests.map { it.id }) }

    fun increaseRetryCount(requests: List<StoredRequest>): Completable =
        Completable.fromAction {
            if (requests.isNotEmpty()) store.updateAll(requests.map { it.copy(retryCount = it.retryCount + 1) })
        }
}
