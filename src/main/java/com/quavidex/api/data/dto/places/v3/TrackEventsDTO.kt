package com.quavidex.api.data.dto.places.v3

import com.google.gson.annotations.SerializedName

class TrackEventsDTO(
    @SerializedName("events")
    val events: List<TrackEventDTO>
)
