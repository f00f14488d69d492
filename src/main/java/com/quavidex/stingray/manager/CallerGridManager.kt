/*
 * Keeps a Realm table of frequent callers, built from the recent call log and split into
 * businesses and everyone else. refreshFromCallLog reads the lookup window and minimum item count
 * from remote config, fetches call log entries with their counts, and filters them. It merges
 * entries that share a phone/kind/name key into CallerGridItem objects and logs the counts to
 * analytics. It then rewrites the ItemRecord table in one transaction, topping up short sections
 * from the records already stored. getCallerGridItems reads the table back with businesses first,
 * while saveGridItems and clearCallerGrid append to or empty the same table.
 */
package com.quavidex.stingray.manager

import android.content.Context
import app.identity.isFraudOrSpam
import com.quavidex.stingray.data.db.RealmDbProvider
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.BlockStatus
import com.quavidex.stingray.model.CallState
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.EntityType.BUSINESS
import com.quavidex.stingray.model.ItemRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.Sort
import java.util.concurrent.TimeUnit
import app.logging.Logger2

class CallerGridManager(
    private val context: Context,
    private val callLogManager: CallLogManager2,
    private val userAccountManager: AccountManager,
    private val databaseProvider: RealmDbProvider,
    private val analyticsManager: AnalyticsTracker,
    private val remoteConfigManager: RemoteConfigManager,
    private val deviceUserInfoManager: UserSettingsManager
) {
    companion object {
        /**
         * Builds a key from phone, kind and name, so the same number under two names gives two
         * grid items. CallerGridItem's default itemGroupingKey uses the same format, so keys match
         * whichever constructor made the item.
         */
        private fun groupingKeyOf(item: CallLogItem): String =
            "${item.phone}/${item.identityData.kind.name}/${item.identityData.name}"
    }

    fun updateCallerGrid(): Completable {
        return refreshFromCallLog()
    }

    fun getCallerGridItems(
        maxPeople: Int = remoteConfigManager.getLong("caller_grid_max_people").toInt(),
        maxBusinesses: Int = remoteConfigManager.getLong("caller_grid_max_businesses").toInt()
    ): List<CallerGridItem> {
        // The CallerGridItem mapping runs inside use, so record fields are read while the Realm is
        // still open. If no Realm is available, the error is logged and an empty list is returned.
        databaseProvider.getRealmConfiguration()?.use { realm ->
            val businesses = if (maxBusinesses == 0) {
                emptyList()
            } else {
                realm.where(ItemRecord::class.java)
                    .equalTo("section", BUSINESS.name)
                    .sort("state", Sort.DESCENDING)
                    .limit(maxBusinesses.toLong())
                    .findAll()
                    .toList()
            }

            val people = if (maxPeople == 0) {
                emptyList()
            } else {
                realm.where(ItemRecord::class.java)
                    .notEqualTo("section", BUSINESS.name)
                    .sort("state", Sort.DESCENDING)
                    .limit(maxPeople.toLong())
                    .findAll()
                    .toList()
            }
            // Businesses come before people, and each section is ordered by its stored state with
            // the highest first.
            return (businesses + people).map { CallerGridItem(it) }
        } ?: run {
            Logger2.error(IllegalStateException("Can't get instance of realm"))
        }

        return emptyList()
    }

    fun getCallerGridItemsAsync(maxPeople: Int, maxBusinesses: Int): Single<List<CallerGridItem>> {
        // The query runs only when the Single is subscribed, on whatever scheduler the caller
        // supplies.
        return Single.fromCallable {
            return@fromCallable getCallerGridItems(maxPeople, maxBusinesses)
        }
    }

    fun clearCallerGrid(): Completable {
        return Completable.fromAction { clearRealmItems() }
    }

    /**
     * Only delegates to the user settings check, and looks at no Android permission itself.
     */
    fun hasPermissions(): Boolean = deviceUserInfoManager.isCallerGridEnabled(context)

    private fun insertItems(items: List<CallerGridItem>, realm: Realm, transactionRealm: Realm) {
        // Realm inserts must happen inside a transaction, so every caller wraps this in
        // executeTransaction.
        items.map { ItemRecord(it) }.forEach(realm::insert)
    }

    private fun replaceAll(realm: Realm, resultItems: List<ItemRecord>, transactionRealm: Realm) {
        // Empties the whole table before inserting, so any stored record missing from resultItems
        // is dropped.
        realm.delete(ItemRecord::class.java)
        resultItems.forEach(realm::insert)
    }

    private fun deleteAllCallerGridItems(realm: Realm, transactionRealm: Realm) {
        realm.delete(ItemRecord::class.java)
    }

    fun saveGridItems(items: List<CallerGridItem>): Completable {
        // Adds records next to the existing ones. Unlike refreshFromCallLog, nothing is deleted
        // first.
        return Completable.fromAction { persistItemsAsync(items) }
    }

    private fun persistItemsAsync(items: List<CallerGridItem>) {
        databaseProvider.getRealmConfiguration()?.use { realm ->
            realm.executeTransaction {
                insertItems(items, realm, it)
            }
        } ?: run {
            Logger2.error(IllegalStateException("Can't get instance of realm"))
            Completable.complete()
        }
    }

    private fun filterCallLogItems(callLogItems: LinkedHashMap<CallLogItem, Int>): Map<CallLogItem, Int> {
        // Keeps only entries that are not fraud or spam, have a non-empty name, are not blocked or
        // are whitelisted, and are incoming or outgoing calls. Kotlin's Map.filter returns a
        // LinkedHashMap, so the call log order is kept.
        return callLogItems.filter {
            !it.key.reputationDataItem.isFraudOrSpam()
                    && it.key.identityData.name.isNotEmpty()
                    && (it.key.blockStatus == BlockStatus.NOT_BLOCKED || it.key.blockStatus == BlockStatus.WHITE_LISTED)
                    && (it.key.callState == CallState.INCOMING || it.key.callState == CallState.OUTGOING)
        }
    }

    private fun buildGridItems(callLogItems: Map<CallLogItem, Int>): Collection<CallerGridItem> {
        val callerGridItems = hashMapOf<String, CallerGridItem>()

        callLogItems.forEach { item ->
            callerGridItems[groupingKeyOf(item.key)]?.addCall(item.key, item.value) ?: run {
                callerGridItems[groupingKeyOf(item.key)] =
                    CallerGridItem(item.key, item.value)
            }
        }
        // People are counted as every grouped item that is not a business.
        val entriesBusinesses = callerGridItems.entries.count { it.value.entityType == BUSINESS }

        analyticsManager.logEventWithMap(
            "caller_grid_update",
            mapOf(
                "people_count" to callerGridItems.count() - entriesBusinesses,
                "businesses_count" to entriesBusinesses
            )
        )

        return callerGridItems.values
    }

    private fun createBalanceCompletable(
        minItemCount: Long,
        callerGridItems: Collection<CallerGridItem>
    ): CompletableSource {
        // The Realm is obtained when the flatMapCompletable mapper runs, and it is closed by use
        // after the action finishes. If it is null, the refresh completes without writing
        // anything.
        databaseProvider.getRealmConfiguration()?.let { realm ->
            return Completable.fromAction {
                realm.use { balanceGridItems(callerGridItems, it, minItemCount) }
            }
        } ?: run {
            Logger2.error(IllegalStateException("Can't get instance of realm"))
        }
        return Completable.complete()
    }

    // Tops up each section with previously stored items, ranked below the new ones,
    // so that it holds at least minItemCount entries.
    private fun balanceGridItems(
        callerGridItems: Collection<CallerGridItem>,
        realm: Realm,
        minItemCount: Long
    ) {
        val genResultItems1 = callerGridItems.map { ItemRecord(it) }
        val resultChunk1 = genResultItems1.filter { it.sectionName == BUSINESS.name }
            .sortedByDescending { it.stateValue }
        val resultChunk2 = genResultItems1.filter { it.sectionName != BUSINESS.name }
            .sortedByDescending { it.stateValue }

        // copyFromRealm gives detached copies, so setStateValue can change them outside a
        // transaction and they survive the delete in replaceAll.
        val genResultItems2 = realm.where(ItemRecord::class.java).findAll()
            .map { it.realm.copyFromRealm(it) }
        val appendChunk1 = genResultItems2.filter { it.sectionName == BUSINESS.name }
            .sortedByDescending { it.stateValue }
        val appendChunk2 = genResultItems2.filter { it.sectionName != BUSINESS.name }
            .sortedByDescending { it.stateValue }

        val resultItems1 = resultChunk1.toMutableList()
        val resultItems2 = resultChunk2.toMutableList()

        if (resultChunk1.size < minItemCount && appendChunk1.isNotEmpty()) {
            // Stored items are numbered down from the highest new state. With new states [10, 4],
            // minItemCount 5 and stored items [7, 6, 5, 3], take(3) picks 7, 6 and 5. If 7 shares
            // a marker with a new item, it is dropped, and 6 and 5 get states 9 and 8. Because
            // duplicates are removed after take, a section can end with fewer than minItemCount
            // entries. If there are no new items, the stored ones get -1, -2 and so on.
            val defaultRank = resultChunk1.firstOrNull()?.stateValue ?: 0
            appendChunk1
                .take((minItemCount - resultChunk1.size).toInt())
                .filter { item -> resultItems1.none { it.markerValue == item.markerValue } }
                .onEachIndexed { rank, item -> item.setStateValue(defaultRank - 1 - rank) }
                .run { resultItems1.addAll(this) }
        }

        if (resultChunk2.size < minItemCount && appendChunk2.isNotEmpty()) {
            val defaultRank = resultChunk2.firstOrNull()?.stateValue ?: 0
            appendChunk2
                .take((minItemCount - resultChunk2.size).toInt())
                .filter { item -> resultItems2.none { it.markerValue == item.markerValue } }
                .onEachIndexed { rank, item -> item.setStateValue(defaultRank - 1 - rank) }
                .run { resultItems2.addAll(this) }
        }

        realm.executeTransaction {
            // distinctBy keeps the first record for each marker, so business records win over
            // people and new records win over stored ones. Deleting and reinserting inside one
            // transaction means readers never see a half-written table.
            replaceAll(
                realm,
                (resultItems1 + resultItems2).distinctBy { it.markerValue },
                it
            )
        }
    }

    fun refreshFromCallLog(): Completable {
        // Both values come from remote config. The start of the lookup window is the current time
        // minus lookupDays whole days.
        val lookupDays = remoteConfigManager.getLong("caller_grid_call_log_lookup_days")
        val minItemCount = remoteConfigManager.getLong("caller_grid_min_items_after_update")
        return callLogManager.getRecentCallLogsSince(
            userAccountManager.userId,
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(lookupDays)
        )
            .map(this::filterCallLogItems)
            .map(this::buildGridItems)
            .flatMapCompletable { createBalanceCompletable(minItemCount, it) }
    }

    private fun clearRealmItems() {
        databaseProvider.getRealmConfiguration()?.use {
            it.executeTransaction { transactionRealm -> deleteAllCallerGridItems(it, transactionRealm) }
        } ?: run {
            Logger2.error(IllegalStateException("Can't get instance of realm"))
            Completable.complete()
        }
    }

    data class CallerGridItem(
        val phoneNumber: String,
        val name: String,
        val entityType: EntityType,
        val image: String?,
        var outgoingCallsCount: Int,
        var incomingCallsCount: Int,
        val itemGroupingKey: String = "$phoneNumber/${entityType.name}/$name"
    ) {
        /**
         * Any state other than OUTGOING counts as incoming. Blank photo URIs become null.
         */
        constructor(item: CallLogItem, count: Int) : this(
            phoneNumber = item.phone,
            name = item.identityData.name,
            entityType = item.identityData.kind,
            image = item.identityData.photoUri?.takeUnless { it.isBlank() },
            outgoingCallsCount = if (item.callState == CallState.OUTGOING) count else 0,
            incomingCallsCount = if (item.callState != CallState.OUTGOING) count else 0,
            itemGroupingKey = groupingKeyOf(item)
        )

        /**
         * Maps the record's fields back: title to phone, subtitle to name, keyName to image,
         * flagValue to outgoing count, countValue to incoming count and markerValue to the
         * grouping key. Null strings become empty.
         */
        constructor(item: ItemRecord) : this(
            phoneNumber = item.titleValue.orEmpty(),
            name = item.subtitleValue.orEmpty(),
            entityType = EntityType.parse(item.sectionName),
            image = item.keyName?.takeUnless { it.isBlank() },
            outgoingCallsCount = item.flagValue,
            incomingCallsCount = item.countValue,
            itemGroupingKey = item.markerValue.orEmpty()
        )

        /**
         * Mutates the counts in place. Since this is a data class, its equals and hashCode change
         * too, which is why buildGridItems keys items by string rather than by the item itself.
         */
        fun addCall(item: CallLogItem, count: Int) {
            if (item.callState == CallState.OUTGOING) {
                outgoingCallsCount += count
            } else {
                incomingCallsCount += count
            }
        }

        /**
         * Outgoing calls weigh double, so 3 incoming and 2 outgoing calls score 7.
         */
        fun getScore(): Int = incomingCallsCount + outgoingCallsCount * 2
    }
}
