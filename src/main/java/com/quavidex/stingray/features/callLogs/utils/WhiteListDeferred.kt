/*
 * Collects the number of each blockListProvider whitelist entry into a set, so duplicate numbers
 * collapse.
 */
package com.quavidex.stingray.features.callLogs.utils

internal fun CallLogUtils.whiteListDeferred() =
        blockListProvider.whitelist.map { it.number }.toSet()
