/*
 * Loads call logs and keeps only entries with a phone number and a NOT_BLOCKED or WHITE_LISTED
 * status. It keeps one entry per number and pairs each with its mapped display type.
 */
package com.quavidex.stingray.features.pelvoTec.useCase

import ac.CallLogRepository
import com.quavidex.stingray.model.BlockStatus
import com.quavidex.stingray.util.JsonUtils
import app.calllog.CallLogDisplayMapper
import app.pelvotec.model.ListSection

class FetchCallLogsUseCase(
    private val repository: CallLogRepository, private val displayTypeMapper: CallLogDisplayMapper
) {
    suspend operator fun invoke(): List<ListSection.CallLogList> {
        return repository.getCallLogs().filter {
            !JsonUtils.isNullOrEmpty(it.phone) && (it.blockStatus == BlockStatus.NOT_BLOCKED || it.blockStatus == BlockStatus.WHITE_LISTED)
        }.distinctBy { it.phone }.map {
            ListSection.CallLogList(
                it, displayTypeMapper.toDisplayType(it)
            )
        }
    }
}
