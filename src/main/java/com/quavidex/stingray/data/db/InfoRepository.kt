/*
 * Reads and writes priority flag records in Realm, keyed by their priority value, which callers
 * pass as a call log ID. allInfosMap reads synchronously, while getAllInfos, infoMapSingle and
 * getInfo defer their queries until subscription, each opening and closing its own Realm and
 * returning copied records. markInfo builds on getInfo: it reuses the stored record or creates
 * one, sets it enabled and writes it back.
 */
package com.quavidex.stingray.data.db

import com.google.common.base.Optional
import com.quavidex.stingray.model.PriorityFlagRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

open class InfoRepository(private val databaseProvider: RealmDbProvider) {

    /**
     * Rebuilt on every access; empty when no Realm is available, and a later record with the same
     * priority value replaces an earlier one.
     */
    val allInfosMap: Map<Int, PriorityFlagRecord>
        get(){
            val infoMap= HashMap<Int, PriorityFlagRecord>()
            databaseProvider.getRealmConfiguration()?.use { realm->
                val results=realm.where(PriorityFlagRecord::class.java)
                val flags=realm.copyFromRealm(results.findAll().toList())
                for (flag in flags) {
                    infoMap[flag.priorityValue]=flag
                }
            }
            return infoMap
        }

    open fun getAllInfos(): Observable<List<PriorityFlagRecord>> {
        return Observable.fromCallable{
            val realm = databaseProvider.getRealmConfiguration()
            if (realm == null) {
                return@fromCallable emptyList<PriorityFlagRecord>()
            } else {
                val results = realm.where(PriorityFlagRecord::class.java)
                val infos = realm.copyFromRealm(results.findAll().toList())
                realm.close()
                return@fromCallable infos
            }
        }
    }

    /**
     * Despite the name this is an Observable; it turns each list from getAllInfos into a map keyed
     * by priority value.
     */
    open val infoMapSingle: Observable<Map<Int,PriorityFlagRecord>>
        get(){
            return getAllInfos().map { infos->
                val infoMap= HashMap<Int, PriorityFlagRecord>()
                for (flag in infos) {
                    infoMap[flag.priorityValue]=flag
                }
                infoMap
            }
        }


    open fun getInfo(callLogId: Int): Observable<Optional<PriorityFlagRecord>> {
        return Observable.fromCallable {
            val realm = databaseProvider.getRealmConfiguration()
            if (realm == null) {
                Optional.absent()
            } else {
                val realmPriorityFlagRecord =
                    realm.where(PriorityFlagRecord::class.java).equalTo("priority", callLogId).findFirst()

                // Copied only when found, so the Optional is absent for a missing record.
                val priorityFlagRecord =
                    if (realmPriorityFlagRecord == null) realmPriorityFlagRecord else realm.copyFromRealm(
                        realmPriorityFlagRecord
                    )
                realm.close()
                Optional.fromNullable(priorityFlagRecord)
            }
        }
    }

    fun markInfo(callLogId: Int):Completable{
        return Completable.fromObservable(
            getInfo(callLogId).map { target ->
                var priorityFlagRecord: PriorityFlagRecord? = target.orNull()
                // A missing record is created unmanaged with the ID as its priority value;
                // insertOrUpdate below then adds or replaces it.
                if (priorityFlagRecord == null) {
                    priorityFlagRecord = PriorityFlagRecord()
                    priorityFlagRecord.setPriorityValue(callLogId)
                }
                val record: PriorityFlagRecord = priorityFlagRecord
                val realm2 =
                    this@InfoRepository.databaseProvider.getRealmConfiguration() ?: return@map false
                realm2.executeTransaction{
                    record.setEnabledValue(true)
                    it.insertOrUpdate(record)
                }
                realm2.close()
                true
            }
        )
    }
}
