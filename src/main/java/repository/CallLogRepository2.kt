package repository

import app.model.calllog.ContactDto
import com.quavidex.stingray.features.callLogs.utils.CallLogUtils
import com.quavidex.stingray.model.CallLogItem

/**
 * The device's call log (joined with contacts and block status) and its saved contacts, for the
 * pickers that choose a number from either.
 */
class CallLogRepository2(private val callLogUtils: CallLogUtils) {

    suspend fun getCallLogs(): List<CallLogItem> = callLogUtils.fetchCallLogs()

    suspend fun getContacts(): List<ContactDto> = callLogUtils.savedContactsProvider.getAllContacts()
}
