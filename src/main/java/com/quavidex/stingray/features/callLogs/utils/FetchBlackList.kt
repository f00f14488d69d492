/*
 * Returns blocklisted numbers as a set, so duplicate entries collapse.
 */
package com.quavidex.stingray.features.callLogs.utils

suspend fun CallLogUtils.fetchBlackList(): Set<String> {
    return blockListProvider.blacklist.map { it.number }.toSet()
}
