/*
 * Describes each block or unblock request as a value for BlockActionUseCase to dispatch on. A
 * request carries either a call log item, a blocked contact, or raw numbers with their contact
 * flag and dialog type.
 */
package com.quavidex.stingray.features.block.useCase

import com.quavidex.stingray.model.BlockedContactItem
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.customblock.ManualBlockDialog

sealed class BlockAction {
    data class BlockCallLogItem(val callLogItem: CallLogItem) : BlockAction()
    data class UnBlock(val blockedContactItem: BlockedContactItem) : BlockAction()
    data class UnBlockCallLogItem(val callLogItem: CallLogItem) : BlockAction()
    data class BlockNumbers(
        val phones: List<String>,
        val isContact: Boolean,
        val manualDialogType: ManualBlockDialog.ManualDialogType,
    ) : BlockAction()
}
