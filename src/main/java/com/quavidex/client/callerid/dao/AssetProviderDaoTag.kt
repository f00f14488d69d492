package com.quavidex.client.callerid.dao

/**
 * A tag to be used when logging for [HiyaAssetProviderDao]
 */
internal object AssetProviderDaoTag {
    val tag = HiyaAssetProviderDao::class.simpleName!!
}
