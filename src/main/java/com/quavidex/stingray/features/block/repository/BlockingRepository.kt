/*
 * Keeps a device block list. It adds numbers to it, removes them, and streams it as display items
 * that merge in phone-book contacts and caller-ID data. Block and unblock calls switch to the IO
 * dispatcher. They first let the reputation reporter decide whether a user action is sent, then
 * write PhoneRule entries through the DAO. The boolean given to addBlockItems and removeBlockItems
 * selects which stored list is changed. Full-number blocks also clear the same numbers from the
 * false list, and unblocking a call-log number can add entries back to the false list.
 */
package com.quavidex.stingray.features.block.repository

import android.content.Context
import app.calllog.BlockListMapper
import app.calllog.PhoneTypeContactBuilder
import app.callerid4.ContactDetails as CallerItem
import app.callerid4.PhoneRule
import app.model.calllog.ContactDto
import com.quavidex.api.data.dto.DenyAllowListNumberDTO
import com.quavidex.stingray.data.db.BlockListDao
import com.quavidex.stingray.data.db.CallerIdRepository
import com.quavidex.stingray.data.dto.ingestion.UserAction
import com.quavidex.stingray.features.callLogs.utils.CallLogUtils
import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider
import com.quavidex.stingray.manager.ReputationReporter
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.BlockedContactItem
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.model.ReputationDataItem
import com.quavidex.stingray.model.ReputationType
import com.quavidex.stingray.ui.customblock.ManualBlockDialog.ManualDialogType
import com.quavidex.stingray.util.Constants.BlackWhiteListNumberTypeGet
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.PhoneNumberFormatter2
import data.realm.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.logging.Logger2

/**
 * simIso is used only to check the number in blockLastCallLog, and context only for the two
 * settings lookups in the call-log unBlock.
 */
class BlockingRepository(
    private val context: Context,
    private val blockListProvider: BlockListDao,
    private val savedContactsProvider: SavedContactsProvider,
    private val callerIdProvider: CallerIdRepository,
    private val contactDetailMapper: PhoneTypeContactBuilder,
    private val blackWhiteListNumberMapper: BlockListMapper,
    private val postBlackListEventHelper: ReputationReporter,
    private val callLogUtils: CallLogUtils,
    private val simIso: String,
    private val deviceUserInfoManager: UserSettingsManager,
) {

    suspend fun block(
        number: String,
        manualDialogType: ManualDialogType,
        reputationDataItem: ReputationDataItem? = null
    ) {
        // Any non-empty phone-book match counts the number as a saved contact for the report.
        val isContact = savedContactsProvider.getContact(number).isNotEmpty()
        block(listOf(number), isContact, manualDialogType, reputationDataItem)
    }

    suspend fun block(
        numbers: List<String>,
        isContact: Boolean,
        manualDialogType: ManualDialogType,
        reputationDataItem: ReputationDataItem? = null
    ) {
        withContext(Dispatchers.IO) {
            val formattedLocalBlockList = mutableListOf<PhoneRule>()
            // Numbers that JsonUtils flags as invalid are skipped silently: they are neither
            // reported nor added.
            numbers.filter {
                !JsonUtils.isInvalidNumber(it)
            }.forEach {
                // The reporter decides per number whether an ADD_BLACKLIST action goes out. The
                // entry is added either way.
                if (postBlackListEventHelper.shouldPromptReport(
                        true,
                        it,
                        reputationDataItem
                    )
                ) {
                    postBlackListEventHelper.sendUserAction(
                        it,
                        UserAction.ADD_BLACKLIST,
                        isContact
                    )
                }
                // Each number becomes a post DTO shaped by the dialog type, then a PhoneRule
                // marked with the true flag.
                formattedLocalBlockList.add(
                    blackWhiteListNumberMapper.toContactFromPostDto(
                        true,
                        blackWhiteListNumberMapper.toPostDto(it, manualDialogType)
                    )
                )
            }
            // All rules are written in a single call after the loop. The list may be empty if
            // every number was filtered out.
            blockListProvider.addBlockItems(true, formattedLocalBlockList)
            // Only full-number blocks also delete matching entries from the list selected by
            // false.
            if (manualDialogType == ManualDialogType.FULL_NUMBER) {
                blockListProvider.removeBlockItems(false, numbers.map { blackWhiteListNumberMapper.toFullNumberDeleteDto(it) })
            }
        }
    }

    suspend fun blockLastCallLog(): CallLogItem? {
        // Only the first item returned by fetchCallLogs(1) is used. Null is returned when there is
        // none.
        val callLogItem = callLogUtils.fetchCallLogs(1).firstOrNull() ?: return null
        // A number that fails the SIM-country check is returned without being blocked, so a
        // non-null result does not prove a block happened.
        if (PhoneNumberFormatter2.isValidNumber(callLogItem.phone, simIso)) {
            val isCallLogBlocked = callLogItem.identityData.identitySource == IdentitySource.CONTACT
            block(
                listOf(callLogItem.phone),
                isCallLogBlocked,
                ManualDialogType.FULL_NUMBER,
                callLogItem.reputationDataItem
            )
        }
        return callLogItem
    }

    /**
     * The phone book is read once, when the flow is built, so later emissions pair new block lists
     * with that snapshot. Only setup failures are caught; they are logged and an empty flow is
     * returned.
     */
    suspend fun fetchBlockList(): Flow<List<BlockedContactItem>> {
        return try {
            val contactsListFromPhoneBook = savedContactsProvider.getAllContacts()
            val blockList = blockListProvider.blacklistResults.toFlow()
            blockList
                .map { transformToBlockedContactItem(it, contactsListFromPhoneBook) }
        } catch (e: Exception) {
            Logger2.e(e)
            flowOf()
        }
    }

    suspend fun unBlock(item: BlockedContactItem) {
        withContext(Dispatchers.IO) {
            // The first argument is true only when the item's type equals the full-number type.
            if (postBlackListEventHelper.shouldPromptReport(
                    BlackWhiteListNumberTypeGet.FULL_NUMBER_TYPE.type == item.type,
                    item.parsedPhone,
                    item.contactInfoItem.reputationDataItem
                )
            ) {
                // Even when a report is due, none is sent if parsedPhone is null.
                item.parsedPhone?.let {
                    postBlackListEventHelper.sendUserAction(
                        it,
                        UserAction.REMOVE_BLACKLIST,
                        item.contactInfoItem.isSavedContact
                    )
                }
            }
            val deleteDTOList = mutableListOf<DenyAllowListNumberDTO>()
            // The deletion runs whether or not a report was sent.
            deleteDTOList.add(blackWhiteListNumberMapper.toDeleteDto(item))
            blockListProvider.removeBlockItems(true, deleteDTOList)
        }
    }

    suspend fun unBlock(callLogItem: CallLogItem) {
        withContext(Dispatchers.IO) {
            val isCallLogBlocked = callLogItem.identityData.identitySource == IdentitySource.CONTACT
            if (postBlackListEventHelper.shouldPromptReport(
                    true,
                    callLogItem.phone,
                    callLogItem.reputationDataItem
                )
            ) {
                postBlackListEventHelper.sendUserAction(
                    callLogItem.phone,
                    UserAction.REMOVE_BLACKLIST,
                    isCallLogBlocked
                )
            }
            val deleteDTOList = mutableListOf<DenyAllowListNumberDTO>()
            // The phone is removed as a full-number entry from the true-flag list.
            deleteDTOList.add(blackWhiteListNumberMapper.toFullNumberDeleteDto(callLogItem.phone))
            blockListProvider.removeBlockItems(true, deleteDTOList)

            // Rule numbers contained in this phone, plus the phone itself when its reputation type is blocked by settings
            val postDtoList =
                blockListProvider.blacklist.filter {
                    // Enabled entries are never picked. Disabled ones match by plain substring
                    // anywhere in the phone. For example, rule "5551" matches "+15551234".
                    if (!it.isEnabled) {
                        callLogItem.phone.contains(it.number)
                    } else
                        false
                }.map { it.number }.toMutableSet()
            // The phone itself is re-added only when its reputation is FRAUD or SPAM and the
            // matching setting is on.
            val isBlockFraudScamCap =
                callLogItem.reputationDataItem.reputationType == ReputationType.FRAUD && deviceUserInfoManager.isFraudScamCallBlocked(
                    context
                )
            val isBlockSpamCap =
                callLogItem.reputationDataItem.reputationType == ReputationType.SPAM && deviceUserInfoManager.isSpamCallBlocked(
                    context
                )
            if (isBlockFraudScamCap || isBlockSpamCap) {
                // Because postDtoList is a set, a phone that already matched a rule is not added
                // twice.
                postDtoList.add(callLogItem.phone)
            }
            if (postDtoList.isNotEmpty()) {
                // Every collected number, pattern entries included, is converted as FULL_NUMBER
                // and written with the false flag.
                val phoneRuleList = postDtoList.map {
                    blackWhiteListNumberMapper.toPostDto(
                        it,
                        ManualDialogType.FULL_NUMBER
                    )
                }.map {
                    blackWhiteListNumberMapper.toContactFromPostDto(false, it)
                }
                blockListProvider.addBlockItems(false, phoneRuleList)
            }
        }
    }

    /**
     * Each rule is turned into a display item. The item combines the phone-book contacts whose
     * labels map has the rule's number as a key, the caller-ID record if one exists, and the rule
     * itself.
     */
    private suspend fun transformToBlockedContactItem(
        it: List<PhoneRule>,
        contactsListFromPhoneBook: List<ContactDto>,
    ): List<BlockedContactItem> {
        return withContext(Dispatchers.IO) {
            it.map { entry ->
                val blockNumber = entry.number
                val matchingContacts = contactsListFromPhoneBook.filter { contact ->
                    contact.labels.containsKey(blockNumber.orEmpty())
                }
                // Names are deduplicated, so two contacts named alike count once.
                val set = matchingContacts.map { filteredContact ->
                    filteredContact.name
                }.toSet()
                val optionalCallerId = callerIdProvider.getCallerId(blockNumber)
                var callerItem: CallerItem? = null
                if (optionalCallerId.isPresent) {
                    callerItem = optionalCallerId.get()
                }
                // When several contacts match, only the first is passed on as the saved contact.
                val savedContact: ContactDto? =
                    if (matchingContacts.isNotEmpty()) matchingContacts[0] else null

                // The company comes from the caller-ID record and is null when there is none. The
                // last two arguments are always null here.
                val contactInfo = contactDetailMapper.buildContactInfo(
                    callerItem,
                    blockNumber,
                    savedContact,
                    callerItem?.company,
                    null,
                    null,
                );
                blackWhiteListNumberMapper.toBlockedContactItem(contactInfo, set, entry)
            }.toList()
        }
    }
}
