/*
 * Turns each BlockAction into one BlockingRepository call. Block variants pass a list of numbers,
 * a contact flag and a dialog type; unblock variants pass their item straight to unBlock.
 */
package com.quavidex.stingray.features.block.useCase

import com.quavidex.stingray.features.block.repository.BlockingRepository
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.ui.customblock.ManualBlockDialog

class BlockActionUseCase(private val repository: BlockingRepository) {
    suspend operator fun invoke(action: BlockAction) {
        when (action) {
            is BlockAction.BlockCallLogItem -> {
                // An empty phoneTypeMap blocks only the item's own phone. Otherwise every key of
                // that map is blocked and the phone isn't added separately, so a contact with two
                // numbers blocks both. Call log items always use FULL_NUMBER.
                val numbers = if (action.callLogItem.identityData.phoneTypeMap.isEmpty()) listOf(action.callLogItem.phone) else action.callLogItem.identityData.phoneTypeMap.keys.toList()
                repository.block(
                    numbers,
                    action.callLogItem.identityData.identitySource == IdentitySource.CONTACT,
                    ManualBlockDialog.ManualDialogType.FULL_NUMBER
                )
            }
            is BlockAction.UnBlock -> repository.unBlock(action.blockedContactItem)
            is BlockAction.UnBlockCallLogItem -> repository.unBlock(action.callLogItem)
            is BlockAction.BlockNumbers -> repository.block(
                action.phones,
                action.isContact,
                action.manualDialogType
            )
        }
    }
}
