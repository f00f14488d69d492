package com.quavidex.client.repost.data

/**
 * The kinds of request the upload queue keeps; value is what the type column stores.
 */
enum class StoredRequestType(val value: String) {
    SendPhoneEvent("send_phone_event"),
    UserFeedback("user_feedback"),
    PlacesTrackEvent("places_track_event"),
    PerformanceEvent("performance_event");

    override fun toString(): String = value

    companion object {
        /**
         * Null for a value no type stores.
         */
        @JvmStatic
        fun fromValue(value: String): StoredRequestType? = values().firstOrNull { it.value == value }
    }
}
