/*
 * Supplies the log tag for cache errors, which is AssetCache's simple class name.
 */
package com.quavidex.client.callerid.utils

object CacheTag {
    val tag: String = AssetCache::class.simpleName!!
}
