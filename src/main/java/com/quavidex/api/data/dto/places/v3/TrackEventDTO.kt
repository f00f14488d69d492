package com.quavidex.api.data.dto.places.v3

import com.google.gson.annotations.SerializedName

/**
 * One tracked directory event with its named, typed properties.
 */
class TrackEventDTO(
    @SerializedName("eventName")
    val eventName: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("properties")
    val properties: Map<String, TrackEventProperty> = emptyMap()
) {
    /**
     * Set when the queued event is finally sent.
     */
    @SerializedName("eventSentTimeInNanoseconds")
    var eventSentTimeInNanoseconds: Long? = null
}
