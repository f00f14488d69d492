/*
 * Resolves a phone number to a CallLogItem by trying three sources in order and returning at the
 * first that yields a result: existing call logs, then saved contacts mapped into an unknown
 * call-log item, then LookupManager.
 */
package com.quavidex.stingray.features.callDetails.useCase

import com.quavidex.stingray.features.callLogs.utils.CallLogUtils
import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider
import com.quavidex.stingray.manager.LookupManager
import com.quavidex.stingray.model.CallLogItem
import app.calllog.IdentityDataMapper
import app.calllog.PhoneTypeContactBuilder

class RefreshCallLogItemUseCase(private val callLogUtils: CallLogUtils,
                                private val contactDetailMapper: PhoneTypeContactBuilder,
                                private val identityDataMapper: IdentityDataMapper,
                                private val savedContactsProvider: SavedContactsProvider,
                                private val lookupManager: LookupManager) {

    suspend operator fun invoke(phone: String): CallLogItem {
        val callLogItems = callLogUtils.fetchCallLogs(listOf(phone), 1)
        // An empty call-log result falls through to the saved-contact search.
        if (callLogItems.isNotEmpty()) {
            return callLogItems.first()
        }

        val contactDto = savedContactsProvider.getContact(phone)
        // All matching contacts are passed to mapFromContactDTOs2 together.
        if (contactDto.isNotEmpty()) {
            val identityData = identityDataMapper.mapFromContactDTOs2(contactDto)
            return contactDetailMapper.toUnknownCallLog(identityData)
        }

        // Reached only when neither call logs nor saved contacts matched.
        return lookupManager.lookup(phone)
    }
}
