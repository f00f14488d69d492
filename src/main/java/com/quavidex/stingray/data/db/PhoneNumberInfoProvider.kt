/*
 * Reads and writes NamedFlagRecord rows in Realm, looked up by the name field, which holds a phone
 * number. Each operation gets a Realm from databaseProvider, works on it and closes it. Results
 * are detached with copyFromRealm so they outlive that close. Marking a number sets its record
 * active and creates the record if it is missing. markSpam does this through RxJava and
 * repliedSpam through a coroutine. When no Realm is available, reads return empty results and
 * writes do nothing.
 */
package com.quavidex.stingray.data.db

import com.google.common.base.Optional
import com.quavidex.stingray.model.NamedFlagRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

open class PhoneNumberInfoProvider(private val databaseProvider: RealmDbProvider) {

    /**
     * Deletes every NamedFlagRecord in one transaction, and completes without error when no Realm
     * exists.
     */
    open fun clearAll(): Completable = Completable.fromAction {
        val realm = databaseProvider.getRealmConfiguration() ?: return@fromAction
        realm.executeTransaction {
            realm.delete(NamedFlagRecord::class.java)
        }
        realm.close()
    }

    open fun getAllInfos(): Observable<List<NamedFlagRecord>> {
        return Observable.fromCallable<List<NamedFlagRecord>> {
            val realm = databaseProvider.getRealmConfiguration() ?: return@fromCallable emptyList()
            val infos = realm.where(NamedFlagRecord::class.java).findAll()
            // The copy keeps the list readable after the Realm is closed on the next line.
            val list = realm.copyFromRealm(infos.toList())
            realm.close()
            list
        }
    }

    open fun getInfo(phoneNumber: String): Observable<Optional<NamedFlagRecord>> =
        Observable.fromCallable<Optional<NamedFlagRecord>> {
            val realm = databaseProvider.getRealmConfiguration() ?: return@fromCallable Optional.absent()
            // Only the first match is used, so any other records with the same number are ignored.
            val info = realm.where(NamedFlagRecord::class.java).equalTo("name", phoneNumber).findFirst()?.let {
                realm.copyFromRealm(it)
            }
            realm.close()
            Optional.fromNullable(info)
        }

    /**
     * Does the same lookup as getInfo but suspends on the IO dispatcher. The use block closes the
     * Realm even if the query throws.
     */
    private suspend fun getPhoneInfo(phoneNumber: String): Optional<NamedFlagRecord> = withContext(Dispatchers.IO) {
        databaseProvider.getRealmConfiguration()?.let { realm ->
            realm.use {
                realm.where(NamedFlagRecord::class.java).equalTo("name", phoneNumber).findFirst()?.let {
                    realm.copyFromRealm(it)
                }.let {
                    Optional.fromNullable(it)
                }
            }
        } ?: Optional.absent()
    }

    private fun saveInfo(optional: Optional<NamedFlagRecord>, phoneNumber: String): Boolean {
        // If no record exists, a new one named after the number is built, so the insertOrUpdate
        // below either adds the record or updates it.
        val info: NamedFlagRecord = optional.orNull() ?: NamedFlagRecord().apply {
            setNameValue(phoneNumber)
        }
        // Returns true even when nothing is saved.
        val realm = databaseProvider.getRealmConfiguration() ?: return true
        realm.executeTransaction { transactionRealm ->
            info.setActiveValue(true)
            transactionRealm.insertOrUpdate(info)
        }
        realm.close()
        return true
    }

    /**
     * fromObservable discards the mapped Boolean, so the Completable only signals whether the
     * lookup and save finished or failed.
     */
    fun markSpam(phoneNumber: String): Completable = Completable.fromObservable(
        getInfo(phoneNumber).map { saveInfo(it, phoneNumber) }
    )

    suspend fun repliedSpam(phoneNumber: String) {
        saveInfo(getPhoneInfo(phoneNumber), phoneNumber)
    }
}
