package com.quavidex.api.data.dto

import com.google.gson.annotations.SerializedName

/**
 * A timing the client measured (a lookup, a download), posted to the performance-events API.
 */
class PerformanceEventDTO(
    @SerializedName("name")
    val name: String,
    @SerializedName("durationMillis")
    val durationMillis: Long,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("attributes")
    val attributes: Map<String, String> = emptyMap()
)
