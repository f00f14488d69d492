/*
 * Signals that a cached asset file could not be parsed into an Asset.
 */
package com.quavidex.client.callerid.dao

class UnparseableAssetException(message: String) : RuntimeException(message)
