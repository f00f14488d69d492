package com.quavidex.client.model

/**
 * The verdict on an incoming call: whether to deny it, why, and how (block or send to voicemail).
 * CallDisposition() lets the call through.
 */
data class CallDisposition(
    val deny: Boolean = false,
    val reason: Reason? = null,
    val method: Method = Method.BLOCKED
) {
    enum class Reason {
        PRIVATE,
        IN_DENY_LIST,
        IN_ALLOW_LIST,
        REPUTATION,
        INTERNATIONAL,
        UNKNOWN
    }

    enum class Method {
        BLOCKED,
        SENT_TO_VOICEMAIL
    }

    val reasons: Set<Reason>
        get() = setOfNotNull(reason)

    val hasReason: Boolean
        get() = reason != null

    /** Denied by a rule the app applies by itself, not by the user's own deny list. */
    val hasAuto: Boolean
        get() = deny && reason != null && reason != Reason.IN_DENY_LIST && reason != Reason.IN_ALLOW_LIST
}
