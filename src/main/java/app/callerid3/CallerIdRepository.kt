/*
 * Looks up caller ids through CallerIdDao after resolving the country hint, and can merge in a
 * local override for the same phone and country. The merge pairs the two Maybe sources and lets
 * CallerIdResolver combine them when an override exists. For events, an empty or failed merge
 * falls back to a lookup by phone number.
 */
package app.callerid3

import app.auth.CountryIsoResolver
import app.callerid2.CallerIdResolver
import app.translation.EventData
import app.translation.LocalOverrideId
import com.quavidex.client.callerid.dao.CallerIdDao
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository
import com.quavidex.client.model.CallerId
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction

class CallerIdRepository(
    private val callerIdDao: CallerIdDao,
    private val userInfoDao: CountryIsoResolver,
    private val overrideDao: LocalOverrideIdRepository,
    private val overrideMapper: CallerIdResolver,
    private val performanceManager: TraceFactory
) : CallerIdProvider {

    private fun fallbackOnError(eventData: EventData, e: Throwable): SingleSource<CallerId> {
        return callerIdDao.getCallerIdByNumber(eventData.phoneNumber)
    }

    /**
     * This passes the hint through unresolved, unlike the other lookups.
     */
    override fun getCallerId(phone: String, countryHint: String): Single<CallerId> {
        return callerIdDao.getCallerId(phone, countryHint)
    }

    override fun getCallerIdWithOverride(
        phone: String,
        countryHint: String,
        includeOverride: Boolean
    ): Maybe<CallerId> {
        val iso = userInfoDao.resolveHint(countryHint)
        val cIdMaybe = callerIdDao.observeCallerId(phone, iso)
        return if (includeOverride) {
            return getLocalOverrideCallerId(cIdMaybe, overrideDao.getLocalOverrideId(phone, iso))
        } else cIdMaybe
    }

    override fun getEventCallerId(
        eventData: EventData,
        hashByUserCountryCode: Boolean,
        includeOverride: Boolean
    ): Single<CallerId> {
        val iso = userInfoDao.resolveHint(eventData.countryHint)
        val s: Single<CallerId>
        if (includeOverride) {
            // The event is copied with the resolved country, so the DAO receives the ISO value
            // instead of the raw hint.
            val cIdMaybe: Maybe<CallerId> = callerIdDao.getCallerIdByType(
                eventData.copy(countryHint = iso),
                hashByUserCountryCode
            ).toMaybe()
            // An empty merge makes toSingle fail, and any error here falls back to a lookup by the
            // original event's phone number.
            s = getLocalOverrideCallerId(cIdMaybe, overrideDao.getLocalOverrideId(eventData.phoneNumber, iso))
                .toSingle()
                .onErrorResumeNext { e: Throwable ->
                    fallbackOnError(
                        eventData,
                        e
                    )
                }
        } else {
            // Without the override, DAO errors propagate with no fallback.
            s = callerIdDao.getCallerIdByType(
                eventData.copy(countryHint = iso),
                hashByUserCountryCode
            )
        }
        return s
    }


    fun getLocalOverrideCallerId( // Custom zip operation of calleridobservables
        cIdMaybe: Maybe<CallerId>,
        localIdMaybe: Maybe<LocalOverrideId>
    ): Maybe<CallerId> {
        // materialize gives a value as [OnNext, OnComplete] and gives empty or error as one
        // notification with a null value, and zip pairs these by position. With both values, the
        // first pair yields resolve(cid, local). With only an override, it yields resolve(null,
        // local). With only a caller id, that id is returned. With neither, the pair gives
        // EMPTY_CID, which the filter drops, leaving the result empty.
        return Observable.zip(
            cIdMaybe.toObservable().materialize(),
            localIdMaybe.toObservable().materialize(),
            BiFunction { cIdResultNotification: Notification<CallerId>, localResultNotification: Notification<LocalOverrideId> ->
                if (localResultNotification.value == null) {
                    return@BiFunction if ((cIdResultNotification.value == null)) EMPTY_CID else cIdResultNotification.value!!
                }
                val cId: CallerId?
                cId = cIdResultNotification.value
                overrideMapper.resolve(cId, localResultNotification.value!!)
            }
        )
            .filter { cId: CallerId? -> cId !== EMPTY_CID }
            .firstElement()
    }

    private companion object {
        /** Stands for "no caller id" inside the zip, since RxJava cannot emit null. */
        val EMPTY_CID = CallerId()
    }
}
