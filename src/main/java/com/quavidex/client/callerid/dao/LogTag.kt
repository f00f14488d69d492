package com.quavidex.client.callerid.dao

/**
 * Shows class that this log originated from
 */
internal val TAG: String = CallerIdListSource::class.simpleName!!
