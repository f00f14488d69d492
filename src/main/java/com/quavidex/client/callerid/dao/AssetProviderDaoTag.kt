package com.quavidex.client.callerid.dao

/**
 * Top-level log tag taken from the class name, so it follows renames.
 */
val tag: String = HiyaAssetProviderDao::class.simpleName!!
