/*
 * Builds the phone list for a call log item and fetches matching call logs through CallLogUtils;
 * fetchPhoneCallLogs passes a given list straight through.
 */
package com.quavidex.stingray.features.callDetails.useCase

import com.quavidex.stingray.features.callLogs.utils.CallLogUtils
import com.quavidex.stingray.model.CallLogItem

class FetchCallLogItemsUseCase(private val callLogUtils: CallLogUtils) {

    suspend fun fetchItemCallLogs(callLogItem: CallLogItem): List<CallLogItem> {
        // Several numbers in phoneTypeMap mean all its keys are queried; otherwise only the item's
        // own phone.
        val phoneList =
            if (callLogItem.identityData.phoneTypeMap.size > 1) callLogItem.identityData.phoneTypeMap.keys.toList()
            else listOf(callLogItem.phone)

        return callLogUtils.fetchCallLogs(phoneList, 3)
    }

    suspend fun fetchPhoneCallLogs(phoneList: List<String>): List<CallLogItem> {
        return callLogUtils.fetchCallLogs(phoneList)
    }
}
