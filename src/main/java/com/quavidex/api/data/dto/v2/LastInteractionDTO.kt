package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * The last call with a number, sent along when the user blocks it.
 */
class LastInteractionDTO(
    @SerializedName("direction")
    val direction: String? = null,
    @SerializedName("timestamp")
    val timestamp: String? = null,
    @SerializedName("duration")
    val duration: Int? = null
)
