package com.quavidex.client.callerid.ui.model

/**
 * A named checkpoint and the time (ms) it was reached.
 */
data class NameAndTimestamp(val name: String, val timestamp: Long)
