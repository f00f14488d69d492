package app.callerid3

import app.translation.EventData
import com.quavidex.client.model.CallerId
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface CallerIdProvider {
    fun getCallerId(phone: String, countryHint: String): Single<CallerId>

    fun getCallerIdWithOverride(phone: String, countryHint: String, includeOverride: Boolean): Maybe<CallerId>

    fun getEventCallerId(eventData: EventData, hashByUserCountryCode: Boolean, includeOverride: Boolean): Single<CallerId>
}
