/*
 * Posts a batch of phone number events to the ingestion API and exposes the outcome as a
 * Completable that completes only on a successful response.
 */
package com.quavidex.client.callerid.dao

import api.IngestionApi
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PhoneEventSender(private val ingestionApi: IngestionApi) {
    fun sendPhoneEvents(events: List<PhoneNumberEventDTO>): Completable {
        // A non-successful response fails the Completable, as do stream
        // errors.
        return Single.fromObservable(ingestionApi.sendPhoneEvent(events))
            .map { it.isSuccessful }
            .flatMapCompletable { successful ->
                if (successful) Completable.complete()
                else Completable.error(IllegalStateException("Phone event request was not successful"))
            }
    }
}
