/*
 * Looks up caller ID for a phone number and marks the result manually blocked when its E.164 form
 * matches an entry on the user's block list. It also keeps a capped lookup history and a count of
 * successful lookups in preferences. The Rx path, lookupObservable, zips blockManager's blocked
 * contacts with the caller-ID lookup. The coroutine path, lookup, fetches the caller ID through
 * fetchCallerIdItem while it reads blockListProvider's list, and combines both on the IO
 * dispatcher. Both paths hand the CallerIdItem and the chosen BlockStatus to callLogItemMapper.
 */
package com.quavidex.stingray.manager

import com.quavidex.stingray.model.BlockStatus
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.CallerIdItem
import com.quavidex.stingray.model.LookupHistoryEntry
import com.quavidex.stingray.util.PhoneNumberFormatter2
import com.quavidex.stingray.util.StringExt
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * simIso is the region passed to every E.164 formatting call and to each caller-ID lookup, so
 * stored and looked-up numbers are formatted the same way.
 */
open class LookupManager(
    private val commonSharedPreferences: com.quavidex.stingray.data.pref.AppPreferences,
    eventProfileManager: com.quavidex.stingray.manager.CallerIdRepository,
    private val callLogItemMapper: app.calllog.CallLogBuilder,
    rxEventBus: com.quavidex.stingray.util.RxEventBus,
    private val blockManager: BlockListManager,
    private val userAccountManager: AccountManager,
    private val simIso: String,
    private val hiyaCallerId: com.quavidex.client.callerid.HiyaCallerId,
    private val legacyCallerIdMapper: app.calllog.CallerIdMapper,
    private val blockListProvider: com.quavidex.stingray.data.db.BlockListDao,
) {
    private val rxEventBus: com.quavidex.stingray.util.RxEventBus = rxEventBus

    fun getLookupHistoryEntries(): List<LookupHistoryEntry> {
        return commonSharedPreferences.lookupHistoryEntries
    }

    /**
     * Replaces any entry with the same normalized number, appends the new one, keeps at most 20
     * entries (dropping the oldest), then stores them newest first.
     */
    fun addLookupHistoryEntry(lookupHistoryEntry: LookupHistoryEntry) {
        val historyEntries = getLookupHistoryEntries().toMutableList()
        // The match compares both numbers after StringExt.normalize, so two spellings that
        // normalize alike count as one entry.
        val existing = findHistoryEntry(lookupHistoryEntry.phoneNumber)
        existing?.let { historyEntries.remove(it) }
        historyEntries.add(lookupHistoryEntry)
        // Any duplicate has already been removed, so the list grows by at most one. With 20 stored
        // entries and a new number the list reaches 21, and dropping the smallest searched value
        // brings it back to 20.
        if (historyEntries.size > 20) {
            historyEntries.remove(historyEntries.minBy { it.searched })
        }
        if (historyEntries.size > 1) {
            // The comparator sorts by searched in descending order.
            historyEntries.sortWith(HistoryRecencyComparator())
        }
        commonSharedPreferences.lookupHistoryEntries = historyEntries
    }

    fun clearLookupHistory() {
        commonSharedPreferences.lookupHistoryEntries = null
        // The event is posted only after the stored list is cleared, so a listener that rereads
        // history sees it empty.
        rxEventBus.post(LookupHistoryClearedEvent())
    }

    fun getLookupCount() = commonSharedPreferences.getSuccessfulLookupsCount()

    fun incrementLookupCount() {
        commonSharedPreferences.let {
            // Reads the stored count and writes it back plus one, so 4 becomes 5.
            it.successfulLookupsCount = it.getSuccessfulLookupsCount() + 1
        }
    }

    // rx
    fun lookupObservable(phoneNumber: String): Single<CallLogItem> {
        // Zip waits for the first item of each source. firstOrError fails the Single if either
        // source completes without an item, and an error from either source fails the whole
        // lookup.
        return Single.zip(
            blockManager.getBlockedContacts(userAccountManager.userId).firstOrError(),
            hiyaCallerId.lookupCallerId(phoneNumber, simIso).toObservable().map {
                legacyCallerIdMapper.mapFromCallerId(it)
            }.firstOrError(),
            { blockList, callerIdItem ->
                val formattedNumber = PhoneNumberFormatter2.formatPhoneNumberToE164(callerIdItem.phone, simIso)
                // A number that can't be formatted is never compared, so it is treated as not
                // blocked.
                if (formattedNumber.isEmpty()) {
                    return@zip callLogItemMapper.fromCallerId(callerIdItem, BlockStatus.NOT_BLOCKED)
                } else {
                    for (blockListItem in blockList) {
                        val blockListItemNumber = PhoneNumberFormatter2.formatPhoneNumberToE164(blockListItem.getParsedPhone(), simIso)
                        // An entry that fails to format (empty) can never match, and the first
                        // match settles the status.
                        if (blockListItemNumber.isNotEmpty() && blockListItemNumber == formattedNumber) {
                            return@zip callLogItemMapper.fromCallerId(callerIdItem, BlockStatus.MANUAL_BLOCKED)
                        }
                    }
                    return@zip callLogItemMapper.fromCallerId(callerIdItem, BlockStatus.NOT_BLOCKED)
                }
            }
        )
    }

    // coroutine based
    suspend fun lookup(phoneNumber: String): CallLogItem = withContext(Dispatchers.IO) {
        // The caller-ID fetch and the block-list read run concurrently, and each suspends its own
        // async child.
        val callerIdItemDeferred = async {
            fetchCallerIdItem(phoneNumber)
        }
        val blockListDeferred = async {
            // The block list is reduced to a set of non-empty E.164 strings, so the check later is
            // a single contains.
            blockListProvider.blacklist.map {
                PhoneNumberFormatter2.formatPhoneNumberToE164(it.number, simIso)
            }.filter { it.isNotEmpty() }.toSet()
        }

        // awaitAll returns results in argument order, and the casts below rely on that. If either
        // child fails, awaitAll throws.
        val result = awaitAll(callerIdItemDeferred, blockListDeferred)
        val callerId = result[0] as CallerIdItem
        val formattedNumber = PhoneNumberFormatter2.formatPhoneNumberToE164(callerId.phone, simIso)
        // No empty check is needed here because empty strings were filtered out of the set, so an
        // unformattable number can't match.
        val blockStatus = if ((result[1] as Set<*>).contains(formattedNumber)) {
            BlockStatus.MANUAL_BLOCKED
        } else {
            BlockStatus.NOT_BLOCKED
        }
        callLogItemMapper.fromCallerId(callerId, blockStatus)
    }

    private suspend fun fetchCallerIdItem(phoneNumber: String): CallerIdItem {
        // This bridges the Rx lookup into a suspend call. The first item resumes through
        // CallerIdResultConsumer, and an error resumes with the exception. Both check isActive, so
        // nothing resumes a cancelled or already resumed continuation.
        return suspendCancellableCoroutine { continuation ->
            hiyaCallerId.lookupCallerId(phoneNumber, simIso).toObservable().map {
                legacyCallerIdMapper.mapFromCallerId(it)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(CallerIdResultConsumer(continuation)) { error ->
                    if (continuation.isActive) {
                        continuation.resumeWithException(error)
                    }
                }
        }
    }

    private fun findHistoryEntry(phoneNumber: String): LookupHistoryEntry? {
        val historyEntries = getLookupHistoryEntries()
        // This is a linear scan that returns the first entry whose normalized number matches, or
        // null if none does.
        for (list in historyEntries) {
            if (StringExt.normalize(list.phoneNumber) == StringExt.normalize(phoneNumber)) {
                return list
            }
        }
        return null
    }

    private class HistoryRecencyComparator : Comparator<LookupHistoryEntry> {
        override fun compare(o1: LookupHistoryEntry, o2: LookupHistoryEntry): Int {
            // Swapping the arguments reverses the order. For searched values 5 and 9, compare(5,
            // 9) is positive, so 9 sorts first.
            return compareValues(o2.searched, o1.searched)
        }
    }

    private class CallerIdResultConsumer(
        private val continuation: CancellableContinuation<CallerIdItem>
    ): Consumer<CallerIdItem> {
        override fun accept(t: CallerIdItem) {
            // After the first resume isActive becomes false, so any later items are ignored.
            if (continuation.isActive) {
                continuation.resume(t)
            }
        }
    }

    // Posted on the event bus once the lookup history has been cleared
    class LookupHistoryClearedEvent
}
