/*
 * Builds CallLogItem lists from the device call log, with each item's block and allow status
 * attached. fetchCallLogs loads logs and contacts at the same time. mapToCallLogItem then matches
 * them and gathers block lists, blocking settings and stored info records in parallel. A private
 * toCallLogItems extension passes each entry to the CallLogBuilder. fetchUpdatedBlockStatus reuses
 * the same lists and settings to refresh items that were already built, without reading logs or
 * contacts again.
 */
package com.quavidex.stingray.features.callLogs.utils

import android.content.Context
import app.calllog.CallLogBuilder
import app.model.calllog.CallEvent
import app.model.calllog.ContactDto
import com.quavidex.client.callerid.ui.model.CallLog
import com.quavidex.stingray.data.db.BlockListDao
import com.quavidex.stingray.data.db.InfoRepository
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.manager.CompositeBlockManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.PriorityFlagRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Only blockManager and callLogItemMapper are private, and all deny-list matching and item
 * building in this class goes through those two.
 */
class CallLogUtils(
    internal val context: Context,
    internal val savedContactsProvider: SavedContactsProvider,
    internal val blockListProvider: BlockListDao,
    internal val deviceUserInfoManager: UserSettingsManager,
    internal val userSharedPreferences: ClientPreferences,
    internal val compositeCallLogsMapper: CallLogContactMatcher,
    internal val callLogItemInfoProvider: InfoRepository,
    private val callLogItemMapper: CallLogBuilder,
    private val blockManager: CompositeBlockManager,
    internal val commonSharedPreferences: AppPreferences
) {

    /**
     * Both loads start before either is awaited, so the wait is close to that of the slower one.
     * If either load throws, the coroutine scope cancels the other and withContext rethrows. The
     * limit, time bounds and offset are passed unchanged to fetchLogs.
     */
    suspend fun fetchCallLogs(
        limit: Int = 500,
        startTime: Long = 0,
        endTime: Long = 0,
        offset: Int = 0
    ):
            List<CallLogItem> = withContext(Dispatchers.Default) {
        val logsDeferred = async {
            fetchLogs(
                startTime = startTime,
                endTime = endTime,
                limit = limit,
                offSet = offset
            )
        }
        val contactsDeferred = async { fetchAllContacts() }

        val logs = logsDeferred.await()
        val contacts = contactsDeferred.await()

        mapToCallLogItem(logs, contacts)
    }

    /**
     * This overload takes a phone number filter. It only switches to Dispatchers.Default and
     * delegates all the work to fetchCallLogItems, so contacts are not loaded here.
     */
    suspend fun fetchCallLogs(
        phoneNumbers: List<String>,
        limit: Int = 500,
        offset: Int = 0
    ): List<CallLogItem> = withContext(Dispatchers.Default) {
        fetchCallLogItems(phoneNumbers, limit, offset)
    }


    /**
     * It loads the block list, the allow list and four blocking settings, but no logs, contacts or
     * info map. That lets a caller recompute status on items it already holds. Any failed load
     * cancels the others and fails the whole call.
     */
    suspend fun fetchUpdatedBlockStatus(callLogs: List<CallLogItem>): List<CallLogItem> =
        withContext(Dispatchers.Default) {
            val blackListDeferred = async { fetchBlackList() }
            val whiteListDeferred = async { whiteListNumbers() }
            val isFraudBlockingEnabledDeferred = async { fetchFraudBlockingEnabled() }
            val isSpamBlockingEnabledDeferred = async { isSpamBlockingEnabledDeferred() }
            val isPrivateBlockingEnabledDeferred = async { fetchPrivateBlockingEnabled() }
            val isAllowContactsBeginWithDeferred =
                async { fetchAllowContactsBeginWith() }

            val block = blackListDeferred.await()
            val allow = whiteListDeferred.await()
            val isFraudBlockingEnabled = isFraudBlockingEnabledDeferred.await()
            val isSpamBlockingEnabled = isSpamBlockingEnabledDeferred.await()
            val isPrivateBlockingEnabled = isPrivateBlockingEnabledDeferred.await()
            val isAllowContactsWhileBlockingBeginsWithNumbersEnabled =
                isAllowContactsBeginWithDeferred.await()

            // The receiver is List<CallLogItem>, so this resolves to the re-evaluating overload.
            // An empty callLogs still waits for every load and then returns an empty list.
            callLogs.toCallLogItems(
                blockPhoneNumbers = block,
                allowPhoneNumbers = allow,
                isFraudBlockingEnabled = isFraudBlockingEnabled,
                isSpamBlockingEnabled = isSpamBlockingEnabled,
                isPrivateBlockingEnabled = isPrivateBlockingEnabled,
                isAllowContactsWhileBlockingBeginsWithNumbersEnabled = isAllowContactsWhileBlockingBeginsWithNumbersEnabled,
            )
        }

    /**
     * Unlike its callers, this runs on Dispatchers.IO. All eight loads are started before any
     * await, so awaiting them in sequence does not make them run one after another.
     */
    internal suspend fun mapToCallLogItem(
        logs: List<CallLog>,
        contacts: List<ContactDto>,
    ): List<CallLogItem> = withContext(Dispatchers.IO) {

        val listCompositeCallLogs = async { listCompositeCallLogs(contacts, logs) }
        val blackList = async { fetchBlackList() }
        val whiteList = async { whiteListNumbers() }
        val isFraudBlockingEnabled = async { fetchFraudBlockingEnabled() }
        val isSpamBlockingEnabled = async { isSpamBlockingEnabledDeferred() }
        val isPrivateBlockingEnabled = async { fetchPrivateBlockingEnabled() }
        val isAllowContactsWhileBlockingBeginsWithNumbers =
            async { fetchAllowContactsBeginWith() }
        val callLogInfo = async { callLogInfo() }

        val compositeCallLogs = listCompositeCallLogs.await()
        val blackListNumbers = blackList.await()
        val whiteListNumbers = whiteList.await()
        val fraudBlockingEnabled = isFraudBlockingEnabled.await()
        val spamBlockingEnabled = isSpamBlockingEnabled.await()
        val privateBlockingEnabled = isPrivateBlockingEnabled.await()
        val isAllowContactsWhileBlockingBeginsWithNumbersEnabled =
            isAllowContactsWhileBlockingBeginsWithNumbers.await()
        val callLogInfoMap = callLogInfo.await()

        // The named arguments blacklistedPhoneNumbers and callLogInfo exist only on the CallEvent
        // overload, so this call resolves to it. For that to compile, listCompositeCallLogs must
        // return a List<CallEvent>.
        compositeCallLogs.toCallLogItems(
            blacklistedPhoneNumbers = blackListNumbers,
            allowlistedPhoneNumbers = whiteListNumbers,
            isFraudBlockingEnabled = fraudBlockingEnabled,
            isSpamBlockingEnabled = spamBlockingEnabled,
            isPrivateBlockingEnabled = privateBlockingEnabled,
            isAllowContactsWhileBlockingBeginsWithNumbersEnabled = isAllowContactsWhileBlockingBeginsWithNumbersEnabled,
            callLogInfo = callLogInfoMap
        )
    }

    // Re-evaluates the block and allow status of already mapped call log items.
    private fun List<CallLogItem>.toCallLogItems(
        blockPhoneNumbers: Set<String>,
        allowPhoneNumbers: Set<String>,
        isFraudBlockingEnabled: Boolean,
        isSpamBlockingEnabled: Boolean,
        isPrivateBlockingEnabled: Boolean,
        isAllowContactsWhileBlockingBeginsWithNumbersEnabled: Boolean
    ): List<CallLogItem> {
        // matchDenyList returns two separate results, contains and startsWith, and withBlockStatus
        // receives them at different argument positions. The allow check is exact set membership:
        // "5551234" matches an allow set holding "5551234" but not one holding "+15551234".
        return map { tempCallLogItem ->
            val deny = blockManager.matchDenyList(blockPhoneNumbers, tempCallLogItem.phone)
            val allow = allowPhoneNumbers.contains(tempCallLogItem.phone)
            callLogItemMapper.withBlockStatus(
                tempCallLogItem,
                deny.contains,
                allow,
                isFraudBlockingEnabled,
                isSpamBlockingEnabled,
                isPrivateBlockingEnabled,
                isAllowContactsWhileBlockingBeginsWithNumbersEnabled,
                deny.startsWith
            )
        }
    }

    // Builds call log items from raw call logs, attaching the stored info record for each call.
    private fun List<CallEvent>.toCallLogItems(
        blacklistedPhoneNumbers: Set<String>,
        allowlistedPhoneNumbers: Set<String>,
        isFraudBlockingEnabled: Boolean,
        isSpamBlockingEnabled: Boolean,
        isPrivateBlockingEnabled: Boolean,
        isAllowContactsWhileBlockingBeginsWithNumbersEnabled: Boolean,
        callLogInfo: Map<Int, PriorityFlagRecord>
    ): List<CallLogItem> {
        // The info record is looked up by the call's id, and a call with no stored record passes
        // null to fromRawItem. The deny and allow checks work the same way as in the overload
        // above, with startsWith passed last.
        return map { callLog ->
            val blackFlag = callLogInfo[callLog.id]
            val deny = blockManager.matchDenyList(blacklistedPhoneNumbers, callLog.phone)
            callLogItemMapper.fromRawItem(
                callLog,
                deny.contains,
                allowlistedPhoneNumbers.contains(callLog.phone),
                isFraudBlockingEnabled,
                isSpamBlockingEnabled,
                isPrivateBlockingEnabled,
                isAllowContactsWhileBlockingBeginsWithNumbersEnabled,
                blackFlag,
                deny.startsWith
            )
        }
    }

}
