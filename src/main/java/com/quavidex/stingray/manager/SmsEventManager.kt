package com.quavidex.stingray.manager

import com.quavidex.stingray.util.RxEventBus
import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent
import com.quavidex.stingray.data.db.SmsReader
import com.quavidex.stingray.local.dto.CompositeCallLogDTO
import com.quavidex.stingray.local.dto.json.JsonContactResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * A text message has arrived: texts are listed with the calls, so the call log is asked to reload.
 */
open class SmsEventManager(private val rxEventBus: RxEventBus) {

    open fun handleSmsEvent(): Completable = Completable.fromAction {
        rxEventBus.post(RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH))
    }

    // The text-event job's side: the device's texts that are not yet sent as events (those after
    // the last text event time), in batches from the oldest to the newest, each newest first (the
    // job keeps each batch's first time as the last one sent), and whether their numbers are contacts.
    private lateinit var smsReader: SmsReader
    private lateinit var contactPresenceChecker: ContactPresenceChecker
    private lateinit var userSettingsManager: UserSettingsManager
    private val pendingTexts = ConcurrentHashMap<Int, CompositeCallLogDTO>()

    constructor(
        rxEventBus: RxEventBus,
        smsReader: SmsReader,
        contactPresenceChecker: ContactPresenceChecker,
        userSettingsManager: UserSettingsManager
    ) : this(rxEventBus) {
        this.smsReader = smsReader
        this.contactPresenceChecker = contactPresenceChecker
        this.userSettingsManager = userSettingsManager
    }

    /** The batches of texts to send; an empty batch follows the last one. */
    open fun getSmsEvents(): Observable<List<CompositeCallLogDTO>> =
        smsReader.getSmsSince(MAX_TEXTS, userSettingsManager.getLastTextEventTime())
            .map { texts -> texts.map(::CompositeCallLogDTO).onEach { pendingTexts[it.id] = it } }
            .concatMapIterable { texts -> texts.chunked(BATCH_SIZE).reversed() + listOf(emptyList()) }

    /** For each text of the given ids: whether its number is a contact, keyed by the text's id. */
    open fun getResults(ids: Set<Int>): Observable<Map<Int, JsonContactResult>> =
        Observable.fromIterable(ids.mapNotNull { pendingTexts.remove(it) })
            .concatMapSingle { text ->
                contactPresenceChecker.hasContact(text.phone).onErrorReturnItem(false)
                    .map { isContact -> text.id to JsonContactResult(text.phone, isContact) }
            }
            .toList()
            .map { results -> results.toMap() }
            .toObservable()

    private companion object {
        const val MAX_TEXTS = 500
        const val BATCH_SIZE = 50
    }
}
