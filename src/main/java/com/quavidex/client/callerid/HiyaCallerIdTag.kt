package com.quavidex.client.callerid

/**
 * A tag to be used when logging for [HiyaCallerId]
 */
internal object HiyaCallerIdTag {
    /**
     * simpleName is non-null for a named class reference, so the assertion holds.
     */
    val tag = HiyaCallerId::class.simpleName!!
}
