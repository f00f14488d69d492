/*
 * Collects the distinct numbers of the block list provider's whitelist.
 */
package com.quavidex.stingray.features.callLogs.utils

suspend fun CallLogUtils.whiteListNumbers(): Set<String> {
    return blockListProvider.whitelist.map { it.number }.toSet()
}
