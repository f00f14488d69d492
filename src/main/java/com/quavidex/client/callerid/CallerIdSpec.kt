/*
 * Immutable bundle of the arguments that HiyaCallerId.setSpec(spec) unpacks into its long-form
 * overload.
 */
package com.quavidex.client.callerid

import com.quavidex.client.callerid.data.model.CacheDownloadSetting

data class CallerIdSpec (
    val languageTag: String,
    val callerIdCacheEnabled: Boolean,
    val callerIdEnabled: Boolean,
    val spamDetectionEnabled: Boolean,
    val hiyaConnectEnabled: Boolean?,
    val cacheDownloadSetting: CacheDownloadSetting
)
