/*
 * Passes the contact DTOs and call logs, in that order, to compositeCallLogsMapper.buildCallerIds
 * and returns whatever that mapper builds.
 */
package com.quavidex.stingray.features.callLogs.utils

import app.model.calllog.ContactDto
import com.quavidex.client.callerid.ui.model.CallLog

internal fun CallLogUtils.listCompositeCallLogs(contactDtoList: List<ContactDto>, CallLogList: List<CallLog>) =
        compositeCallLogsMapper.buildCallerIds(contactDtoList, CallLogList)
