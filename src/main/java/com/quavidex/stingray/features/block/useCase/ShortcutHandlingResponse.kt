/*
 * Holds a number string together with a flag saying whether it is blocked.
 */
package com.quavidex.stingray.features.block.useCase

data class ShortcutHandlingResponse(
    val isBlocked: Boolean,
    val number: String
)
