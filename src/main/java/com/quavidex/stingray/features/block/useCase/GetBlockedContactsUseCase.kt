/*
 * Exposes the repository's block list unchanged as a flow of lists, which may emit null.
 */
package com.quavidex.stingray.features.block.useCase

import com.quavidex.stingray.features.block.repository.BlockingRepository
import com.quavidex.stingray.model.BlockedContactItem
import kotlinx.coroutines.flow.Flow

class GetBlockedContactsUseCase(private val repository: BlockingRepository) {
    suspend fun getBlockedContacts(): Flow<List<BlockedContactItem>?> {
        return repository.fetchBlockList()
    }
}
