/*
 * Stores caller ID records in a local Realm database and reads them back by source ID, by phone
 * number or newest first. Phone numbers are normalised to E.164 with the lazily supplied country
 * ISO both when saving and when querying, so stored and searched forms match. Each method opens
 * its own Realm through the provider, copies results out before closing it, and gives an empty,
 * null or absent result when no Realm is available. Each save then trims the table back to the
 * thousand rows with the highest source_id.
 */
package com.quavidex.stingray.data.db

import app.callerid4.CallerIdEntity
import app.callerid4.ContactDetails
import com.google.common.base.Optional
import com.quavidex.stingray.util.PhoneNumberFormatter2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import app.logging.Logger2
import dagger.Lazy

open class CallerIdRepository(private val lazyCountryIso: Lazy<String>,
    private val databaseProvider: RealmDbProvider) {


    companion object {
        /**
         * Upper bound on stored caller ID rows; saveCallerIds trims anything beyond it, lowest
         * source_id first.
         */
        private const val MAX_ENTRY_COUNT = 1000
    }

    private fun queryCallerIdsByNumbers(numbers: Set<String>): Map<Int, CallerIdEntity> {
        val e164Numbers=com.quavidex.stingray.util.PhoneNumberFormatter2.formatPhoneNumbersToE164(numbers, lazyCountryIso.get());
        if (e164Numbers==null || e164Numbers.isEmpty()){
            return emptyMap<Int,CallerIdEntity>()
        }

        val realm=databaseProvider.getRealmConfiguration()
        if (realm==null){
            Logger2.logException(IllegalStateException("Realm instance is null" ))
            return emptyMap<Int,CallerIdEntity>()
        }
        // LinkedHashMap keeps query order; if two matches share a source_id, the later one
        // replaces the earlier.
        val result=LinkedHashMap<Int,CallerIdEntity>()
        val results = realm.where(CallerIdEntity::class.java).`in`(
            "phone",
            e164Numbers.toTypedArray()
        ).findAll()
        // Copied to detached objects because managed results become unusable once the Realm is
        // closed below.
        val callerIds=realm.copyFromRealm(results)
        for (cid in callerIds) {
            result.put(cid.source_id, cid)
        }
        realm.close()
        return result
    }

    private fun deleteOldCallerIds(realm: Realm) {
        val count=realm.where(CallerIdEntity::class.java).count()
        if (count< MAX_ENTRY_COUNT) return
        // Example: 1,050 rows gives deleteCount 50, so the 50 rows with the lowest source_id are
        // removed and 1,000 remain; exactly 1,000 rows also returns here.
        val deleteCount=count-MAX_ENTRY_COUNT
        if (deleteCount==0L) return

        val results = realm.where(CallerIdEntity::class.java).sort("source_id", Sort.ASCENDING).limit(deleteCount).findAll()
        realm.executeTransaction {
            deleteItems(results, it)
        }
    }

    /**
     * Deletes each managed result, so callers must be inside a write transaction on the Realm the
     * results came from.
     */
    private fun deleteItems(
        results: RealmResults<CallerIdEntity>,
        realm: Realm
    ) {
        for (result in results) {
            result.deleteFromRealm()
        }
    }

    fun getCallerIds(i: Int): List<CallerIdEntity>?{
        var data: List<CallerIdEntity>? = null

        // use closes the Realm; the result stays null when no Realm is available and is an empty
        // list when nothing matches.
        databaseProvider.getRealmConfiguration()?.use { realm->
            data=realm.copyFromRealm(
                realm.where(CallerIdEntity::class.java).equalTo(
                    "source_id",
                    i
                ).findAll()
            )
        }

        return data
    }


    fun getCallerId(number: String): Optional<ContactDetails>{
        var realm=databaseProvider.getRealmConfiguration()
        if (realm==null){
            return Optional.absent()
        }
        else {
            val callerId = realm.where(ContactDetails::class.java).equalTo(
                "number",
                PhoneNumberFormatter2.formatPhoneNumberToE164(number, lazyCountryIso.get())
            ).findFirst()
            val realmCallerIdDTO = if (callerId != null) realm.copyFromRealm(callerId) else null
            realm.close()
            return Optional.fromNullable(realmCallerIdDTO)
        }
    }

    open fun fetchCallerIdsByNumbers(number: Set<String>): Observable<Map<Int, CallerIdEntity>> {
        // fromCallable defers the query until subscription and runs it on the subscribing thread.
        return Observable.fromCallable {
            if (number.isNotEmpty()) this@CallerIdRepository.queryCallerIdsByNumbers(number)
            else emptyMap<Int, CallerIdEntity>()
        }
    }

    fun getRecentCallerIds(l: Long): Single<List<CallerIdEntity>> {
        var realm=databaseProvider.getRealmConfiguration()
        if (realm==null){
            return Single.just(emptyList())
        }
        else{
            // The query runs at call time, not on subscription; rows come highest source_id first,
            // at most l of them.
            val results=realm.copyFromRealm(realm.where(CallerIdEntity::class.java).sort("source_id", Sort.DESCENDING).limit(l).findAll())
            realm.close()
            return Single.just(results)
        }
    }

    fun saveCallerIds(callerIds: List<CallerIdEntity>){
        for (cid in callerIds) {
            // Empty phones are left as they are; non-empty ones are rewritten in place on the
            // caller's own objects.
            if (cid.phone.length>0){
                cid.phone=PhoneNumberFormatter2.formatPhoneNumberToE164(cid.phone, lazyCountryIso.get())
            }
        }
        var realm=databaseProvider.getRealmConfiguration()
        if (realm==null){
            Logger2.logException(IllegalStateException("Realm instance is null" ))
        }
        else{
            realm.beginTransaction()
            realm.insertOrUpdate(callerIds)
            realm.commitTransaction()
            // Trimming runs after the commit so freshly saved rows are counted too, and it can
            // remove them if their source_id is among the lowest.
            deleteOldCallerIds(realm)
            realm.close()
        }
    }

    /**
     * Deletes every stored caller ID, so the next lookups ask the server again.
     */
    fun removeCallerId() {
        val realm = databaseProvider.getRealmConfiguration()
        if (realm == null) {
            Logger2.logException(IllegalStateException("Realm instance is null"))
            return
        }
        val results = realm.where(CallerIdEntity::class.java).findAll()
        realm.executeTransaction {
            deleteItems(results, it)
        }
        realm.close()
    }
}
