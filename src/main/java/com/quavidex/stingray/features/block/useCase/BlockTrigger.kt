/*
 * Names the events that make EcsSettingsUpdateUseCase push block settings. Unblocked can also ask
 * for the allow list.
 */
package com.quavidex.stingray.features.block.useCase

sealed class BlockTrigger {
    object Sync : BlockTrigger()
    object Reset : BlockTrigger()
    object Block : BlockTrigger()
    object UnblockAll : BlockTrigger()
    data class Unblocked(val sendWhiteList: Boolean = false) : BlockTrigger()
}
