package com.quavidex.api.data.dto.v2

import com.google.gson.annotations.SerializedName

/**
 * Countries whose numbers are sent hashed; timestamp is when the client fetched the list.
 */
class HashCountriesDTO(
    @SerializedName("countries")
    val hashCountries: List<String> = emptyList()
) {
    @SerializedName("timestamp")
    var timestamp: Long = 0
}
