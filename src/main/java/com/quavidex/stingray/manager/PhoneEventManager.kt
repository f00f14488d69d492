/*
 * Stores call events in Realm and drives their upload. A saved event is marked hidden=true, which
 * here means pending, and the store is then trimmed to the newest 2000 rows. Sending first sets
 * events older than two days to hidden=false, reads the rows still hidden, hands them to the event
 * processor and, once that succeeds, sets every hidden row to false. Each step opens its own
 * Realm, closes it and signals its emitter, and fails with IllegalStateException when the provider
 * returns no Realm.
 */
package com.quavidex.stingray.manager

import app.calllog.RealmPhoneSendEventMapper
import app.callerid4.ContactMetadata as RealmPhoneSendEvent
import app.event.CallEventData
import com.quavidex.stingray.data.db.RealmDbProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import app.logging.Logger2

/**
 * Phone Event Manager will be responsible for saving and publishing pending PhoneEvents to be sent
 */
open class PhoneEventManager constructor(private val databaseProvider: RealmDbProvider,
                                    private val phoneSendEventMapper: RealmPhoneSendEventMapper,
                                    private val devAnalyticsManager: AnalyticsEventLogger,
                                    private val dataCollectionManager: PhoneNumberEventProcessor) {

    /**
     * A save error is reported to dev analytics and still propagates; trimming runs only after a
     * successful save.
     */
    open fun saveEvent(phoneSendEvent: CallEventData): Completable {
        return Completable.create { emitter -> savePhoneEventAsync(phoneSendEvent, emitter) }
                    .doOnError { e -> reportSaveError(e) }
                    .andThen(limitEvents())
    }

    /**
     * Rows whose mapping fails are left out of the upload but stay hidden, so the following
     * markAllAsSent still clears them.
     */
    fun uploadPendingEvents(): Completable {
        return eventsToSend.flatMapCompletable { phoneSendEvents -> uploadEvents(phoneSendEvents) }
    }

    fun sendPendingEvents(): Completable {
        return uploadPendingEvents()
    }

    /**
     * Each subscription re-runs expiry marking before reading, so events older than two days are
     * not included.
     */
    val eventsToSend: Single<List<CallEventData>>
        get() {
            return markExpiredEvents().andThen(Single.create { emitter -> fetchEventsToSend(emitter) })
        }

    fun getSentEvents(): Single<List<CallEventData>> {
        return Single.create { emitter -> fetchSentEvents(emitter) }
    }

    fun markAllAsSent(): Completable {
        return Completable.create { emitter -> markAllAsSentAsync(emitter) }
    }

    /**
     * At now = 1,000,000,000,000 the cutoff is 999,827,200,000; earlier timestamps count as
     * expired.
     */
    private fun getExpiryCutoffMillis(): Long {
        return System.currentTimeMillis() - EVENT_THRESHOLD_MILLIS
    }

    private fun limitEvents(): Completable {
        return Completable.create { emitter -> limitEventsAsync(emitter) }
    }

    private fun markExpiredEvents(): Completable {
        return Completable.create { emitter -> markExpiredAsync(emitter) }
    }

    private fun savePhoneEventAsync(phoneSendEvent: CallEventData, emitter: CompletableEmitter) {
        val realm = databaseProvider.getRealm()
        if (realm != null) {
            realm.executeTransaction { transactionRealm -> insertPhoneEvent(realm, phoneSendEvent, transactionRealm) }
            realm.close()
            emitter.onComplete()
        } else {
            emitter.onError(IllegalStateException("Realm is not available to save PhoneEvent"))
        }
    }

    private fun insertPhoneEvent(realm: Realm, phoneSendEvent: CallEventData, transactionRealm: Realm) {
        val realmPhoneSendEvent = phoneSendEventMapper.toRealmPhoneSendEvent(phoneSendEvent)
        // hidden=true is the pending state: fetchEventsToSend selects on it and
        // markAllAsSentInRealm clears it.
        realmPhoneSendEvent.hidden = true
        // If the model has a primary key, a row with the same key is replaced instead of
        // duplicated.
        realm.copyToRealmOrUpdate(realmPhoneSendEvent)
    }

    private fun reportSaveError(e: Throwable) {
        devAnalyticsManager.logFailedSaveEvent(e)
    }

    private fun uploadEvents(phoneSendEvents: List<CallEventData>): CompletableSource {
        // An empty list completes without calling the processor or marking anything; otherwise a
        // fresh ArrayList copy is processed, and marking runs only after processing completes
        // without error.
        return if (phoneSendEvents.isEmpty()) Completable.complete() else dataCollectionManager.processEvents(ArrayList(phoneSendEvents)).andThen(markAllAsSent())
    }

    private fun fetchEventsToSend(emitter: SingleEmitter<List<CallEventData>>) {
        val realm = databaseProvider.getRealm()
        if (realm != null) {
            val phoneEvents = ArrayList<CallEventData>()
            // The live results are copied with toList and mapped before realm.close, while the
            // managed objects can still be read.
            val realmPhoneSendEvents = realm.where(RealmPhoneSendEvent::class.java).equalTo("hidden", true).findAll().toList()
            for (realmPhoneSendEvent in realmPhoneSendEvents) {
                val phoneSendEvent = mapToPhoneSendEvent(realmPhoneSendEvent)
                if (phoneSendEvent != null) {
                    phoneEvents.add(phoneSendEvent)
                }
            }
            realm.close()
            emitter.onSuccess(phoneEvents)
        } else {
            emitter.onError(IllegalStateException("Realm is not available to get PhoneEvents to send"))
        }
    }

    private fun fetchSentEvents(emitter: SingleEmitter<List<CallEventData>>) {
        val realm = databaseProvider.getRealm()
        if (realm != null) {
            val phoneEvents = ArrayList<CallEventData>()
            // hidden=false rows include both uploaded events and pending ones that
            // markExpiredEvents retired without upload.
            val realmPhoneSendEvents = realm.where(RealmPhoneSendEvent::class.java).equalTo("hidden", false).findAll().toList()
            for (realmPhoneSendEvent in realmPhoneSendEvents) {
                val phoneSendEvent = mapToPhoneSendEvent(realmPhoneSendEvent)
                if (phoneSendEvent != null) {
                    phoneEvents.add(phoneSendEvent)
                }
            }
            realm.close()
            emitter.onSuccess(phoneEvents)
        } else {
            emitter.onError(IllegalStateException("Realm is not available to get PhoneEvents that were sent"))
        }
    }

    /**
     * Returns null and logs when the mapper throws, so one bad row is skipped instead of failing
     * the whole fetch.
     */
    private fun mapToPhoneSendEvent(realmPhoneSendEvent: RealmPhoneSendEvent): CallEventData? {
        var phoneSendEvent: CallEventData? = null
        try {
            phoneSendEvent = phoneSendEventMapper.toPhoneSendEventProto(realmPhoneSendEvent)
        } catch (e: Exception) {
            Logger2.e(e)
        }
        return phoneSendEvent
    }

    private fun limitEventsAsync(emitter: CompletableEmitter) {
        val realm = databaseProvider.getRealm()
        if (realm != null) {
            // Counts every row, pending and sent alike.
            val total = realm.where(RealmPhoneSendEvent::class.java).count()
            if (total <= MAX_EVENTS_TO_KEEP) {
                realm.close()
                emitter.onComplete() // Nothing to remove
            } else {
                // With 2005 rows, 5 are removed: the five with the smallest timestamps, whatever
                // their hidden state.
                val numberOfItemsToRemove = total - MAX_EVENTS_TO_KEEP
                // Ascending order puts the oldest rows first, which deleteOldestEvents relies on.
                val allEventsSortedByTime = realm.where(RealmPhoneSendEvent::class.java).sort("timestamp", Sort.ASCENDING).findAll()
                realm.executeTransaction { transactionRealm -> deleteOldestEvents(numberOfItemsToRemove, allEventsSortedByTime, transactionRealm) }
                realm.close()
                emitter.onComplete()
            }
        } else {
            emitter.onError(IllegalStateException("Realm is not available to limit PhoneEvents"))
        }
    }

    private fun deleteOldestEvents(numberOfItemsToRemove: Long, allEventsSortedByTime: RealmResults<RealmPhoneSendEvent>, transactionRealm: Realm) {
        var i: Long = 0
        while (i < numberOfItemsToRemove) {
            val realmPhoneSendEvent = allEventsSortedByTime[i.toInt()]
            realmPhoneSendEvent?.deleteFromRealm()
            i++
        }
    }

    private fun markAllAsSentAsync(emitter: CompletableEmitter) {
        val realm = databaseProvider.getRealm()
        if (realm != null) {
            realm.executeTransaction { transactionRealm -> markAllAsSentInRealm(realm, transactionRealm) }
            realm.close()
            emitter.onComplete()
        } else {
            emitter.onError(IllegalStateException("Realm is not available to mark all PhoneEvents"))
        }
    }

    private fun markAllAsSentInRealm(realm: Realm, transactionRealm: Realm) {
        // Queries hidden rows at marking time, so a row saved after fetchEventsToSend but before
        // this runs is also marked, though it was not uploaded.
        val realmPhoneSendEvents = realm.where(RealmPhoneSendEvent::class.java).equalTo("hidden", true).findAll().toList()
        for (realmPhoneSendEvent in realmPhoneSendEvents) {
            realmPhoneSendEvent.hidden = false
        }
        realm.copyToRealmOrUpdate(realmPhoneSendEvents)
    }

    private fun markExpiredAsync(emitter: CompletableEmitter) {
        val realm = databaseProvider.getRealm()
        if (realm != null) {
            val expirationCutOffInMillis = getExpiryCutoffMillis()
            // Only the timestamp is tested, so already-sent rows older than the cutoff are set to
            // false again with no effect.
            val expiredEvents = realm.where(RealmPhoneSendEvent::class.java).lessThan("timestamp", expirationCutOffInMillis).findAll()
            realm.executeTransaction { transactionRealm -> markExpiredInRealm(expiredEvents, transactionRealm) }
            realm.close()
            emitter.onComplete()
        } else {
            emitter.onError(IllegalStateException("Realm is not available to mark PhoneEvents as expired"))
        }
    }

    private fun markExpiredInRealm(expiredEvents: RealmResults<RealmPhoneSendEvent>, transactionRealm: Realm) {
        for (realmPhoneSendEvent in expiredEvents) {
            // Expired pending events get the same state as sent ones, so they leave the upload
            // queue without being processed.
            realmPhoneSendEvent.hidden = false
        }
    }

    companion object {
        private const val EVENT_THRESHOLD_MILLIS = 172800000L // current threshold of 2 days
        /**
         * Limit on the total row count, pending plus sent, applied after each save.
         */
        private const val MAX_EVENTS_TO_KEEP = 2000L
    }
}
