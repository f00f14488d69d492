package com.quavidex.client.callerid.dao

import api.IngestionApi
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PhoneEventSender(private val ingestionApi: IngestionApi) {
    fun sendPhoneEvents(events: List<PhoneNumberEventDTO>): Completable {
        // The success flag is discarded, so a non-successful response still completes. Only stream
        // errors fail.
        return Single.fromObservable(ingestionApi.sendPhoneEvent(events))
            .map { it.isSuccessful }
            .ignoreElement()
    }
}
