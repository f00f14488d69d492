package com.quavidex.stingray.manager

import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.stingray.util.JsonUtils
import io.reactivex.rxjava3.core.Completable

/**
 * Screens the sender of an incoming text the way a caller is screened: the caller-ID service
 * identifies the number (name and spam reputation) and caches it, so the text shows who sent it.
 * The text itself stays on the device.
 */
open class CallScreenerManager(private val hiyaCallerId: HiyaCallerId) {

    open fun handleIncomingMessage(phoneNumber: String?, text: String?): Completable {
        if (phoneNumber.isNullOrBlank()) return Completable.complete()
        return hiyaCallerId.lookupCallerId(phoneNumber, JsonUtils.getDefaultLocaleCountry()).ignoreElement()
    }
}
