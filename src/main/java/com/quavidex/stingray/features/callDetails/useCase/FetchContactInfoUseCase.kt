/*
 * Looks up the saved contact for a call log item's phone number, returning the first match or null
 * when getContact returns none.
 */
package com.quavidex.stingray.features.callDetails.useCase

import com.quavidex.stingray.features.callLogs.utils.SavedContactsProvider
import com.quavidex.stingray.model.CallLogItem
import app.model.calllog.ContactDto

class FetchContactInfoUseCase(private val savedContactsProvider: SavedContactsProvider) {

    suspend operator fun invoke(callLogItem: CallLogItem): ContactDto? {
        val phone = callLogItem.phone
        return savedContactsProvider.getContact(phone, true).firstOrNull()
    }
}
