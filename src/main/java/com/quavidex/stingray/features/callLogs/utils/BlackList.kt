/*
 * Collects the number of each blockListProvider blacklist entry into a set, so duplicate numbers
 * collapse.
 */
package com.quavidex.stingray.features.callLogs.utils

internal fun CallLogUtils.blackList() =
        blockListProvider.blacklist.map { it.number }.toSet()
